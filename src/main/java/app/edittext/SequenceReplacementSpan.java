/*
 * Draws its character range unchanged with the paint it is given, but reports a width of the
 * measured range plus one space, which leaves a gap after the text.
 */
package app.edittext;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SequenceReplacementSpan extends ReplacementSpan {

    @Override
    public final int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        float textWidth = paint.measureText(text, start, end);
        float spaceWidth = paint.measureText(" ");
        // The cast truncates: a 40.6 px range plus a 4.5 px space gives 45.1, which becomes 45.
        return (int) (textWidth + spaceWidth);
    }

    @Override
    public final void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        canvas.drawText(text, start, end, x, y, paint);
    }
}
