/*
 * Keeps HapticUtils.hapticFeedbackEnabled in step with the system haptic feedback setting whenever
 * a change is reported.
 */
package app.haptic;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

public final class HapticSettingObserver extends ContentObserver {
    public HapticSettingObserver(Handler handler) {
        super(handler);
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Uses the shared HapticUtils.context, which must be set before a change arrives. A
        // missing setting reads as 0, which counts as disabled.
        HapticUtils.hapticFeedbackEnabled = Settings.System.getInt(HapticUtils.context.getContentResolver(), "haptic_feedback_enabled", 0) == 1;
    }
}
