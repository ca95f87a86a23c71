/*
 * Copies each animated Integer into editText.V and invalidates the view so it redraws with the new
 * value. The animator must produce Integer values, or the cast throws ClassCastException.
 */
package app.edittext;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.garberex.appcompat.edittext.COUIEditText;

public final class EditTextIntUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final COUIEditText editText;

    public EditTextIntUpdater(COUIEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
        int heightValue = (Integer) animation.getAnimatedValue();
        editText.V = heightValue;
        editText.invalidate();
    }
}
