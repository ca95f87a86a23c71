/*
 * Copies each animated Float into editText.W and invalidates the view so it redraws with the new
 * value. The animator must produce Float values, or the cast throws ClassCastException.
 */
package app.edittext;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.garberex.appcompat.edittext.COUIEditText;

public final class EditTextFloatUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final COUIEditText editText;

    public EditTextFloatUpdater(COUIEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
        float alpha = (Float) animation.getAnimatedValue();
        editText.W = alpha;
        editText.invalidate();
    }
}
