// Stand-in for the heytap Epona SDK's dispatcher query: asks the dispatcher provider for a module's transfer binder.
package app.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public final class DispatcherClient {
    public static Bundle queryTransferBundle(Context context, String moduleName) {
        Bundle extras = new Bundle();
        extras.putString("com.heytap.epona.Dispatcher.TRANSFER_KEY", moduleName);
        try {
            return context.getContentResolver().call(Uri.parse("content://com.heytap.appplatform.dispatcher"),
                    "com.heytap.epona.Dispatcher.FIND_TRANSFER", null, extras);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
