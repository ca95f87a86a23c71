/*
 * Sends tagged messages to android.util.Log at four levels, and only while the static debugEnabled
 * flag is true. The flag is first read from the persist.sys.assert.panic system property. Every
 * level adds the "Epona->" prefix to the tag in the same way. PanicPropertyObserver re-reads the
 * property on each change it is told about and replaces the flag with the new value.
 */
package app.log;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemProperties;
import android.util.Log;

import androidx.annotation.NonNull;

public final class EponaLog {
    /**
     * False when the property is unset. It can be changed later by setDebugEnabled or by the
     * observer.
     */
    public static boolean debugEnabled = SystemProperties.getBoolean("persist.sys.assert.panic", false);

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void debug(String tag, @NonNull String message, @NonNull Object... args) {
        if (debugEnabled) {
            // Nothing is logged unless debugEnabled. The tag always gets the "Epona->" prefix, and
            // with no format arguments the message is logged as it is.
            Log.d("Epona->".concat(tag), (message != null && args.length > 0) ? String.format(message, args) : message);
        }
    }

    public static void error(String tag, @NonNull String message, @NonNull Object... args) {
        if (debugEnabled) {
            // For example, error("Net", "code %d", 5) logs "code 5" under the tag "Epona->Net".
            // With no arguments, a message containing % is logged as is and is never passed to
            // String.format.
            Log.e("Epona->".concat(tag), (message != null && args.length > 0) ? String.format(message, args) : message);
        }
    }

    public static void info(String tag, @NonNull String message, @NonNull Object... args) {
        if (debugEnabled) {
            Log.i("Epona->".concat(tag), (message != null && args.length > 0) ? String.format(message, args) : message);
        }
    }

    public static void warn(String tag, @NonNull String message, @NonNull Object... args) {
        if (debugEnabled) {
            Log.w("Epona->".concat(tag), (message != null && args.length > 0) ? String.format(message, args) : message);
        }
    }

    public static final class PanicPropertyObserver extends ContentObserver {
        public PanicPropertyObserver(Handler handler) {
            super(handler);
        }

        @Override
        public final void onChange(boolean selfChange, Uri uri) {
            // Re-reads the property on each change, so the flag follows it both on and off.
            setDebugEnabled(SystemProperties.getBoolean("persist.sys.assert.panic", false));
        }
    }
}
