// Stand-in for the Shield SDK's logger (tag "AppPlatform.Shield"); info lines only when debugEnabled.
package app.signature;

import android.util.Log;

public final class SignatureLog {
    public static boolean debugEnabled = Log.isLoggable("AppPlatform.Shield", Log.DEBUG);

    public static void error(String message) {
        Log.e("AppPlatform.Shield", message);
    }

    public static void info(String message) {
        if (debugEnabled) {
            Log.i("AppPlatform.Shield", message);
        }
    }
}
