// Stand-in for the vendor fold-device settings (FoldSettings): "not fold" unless foldDevice is set.
package app.fold;

import android.content.ContentResolver;

public class FoldSettings {
    public static boolean foldDevice;

    public static boolean isFoldDevice(ContentResolver resolver) {
        return foldDevice;
    }
}
