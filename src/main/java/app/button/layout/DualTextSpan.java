/*
 * A text span that draws two strings stacked one above the other, centred on each other, in place
 * of the text it covers. Callers set both texts, paints, widths, spacing and mirroring beforehand.
 * getSize reports the wider stored width, and draw places both lines around the original baseline.
 */
package app.button.layout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DualTextSpan extends ReplacementSpan {
    public String bottomText;
    public TextPaint bottomPaint;
    public int bottomWidth;
    public boolean mirrored;
    public int spacing;
    public TextPaint topPaint;
    public String topText;
    public int topWidth;

    /**
     * Returns "" for empty text or a negative width, so a width of 0 still builds a layout.
     * Otherwise it builds a one-line StaticLayout at maxWidth with end ellipsizing and returns
     * that layout's text as a string.
     */
    public static String truncateText(String text, int maxWidth, TextPaint paint) {
        if (TextUtils.isEmpty(text) || maxWidth < 0) {
            return "";
        }
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), paint, maxWidth);
        builder.setMaxLines(1);
        builder.setEllipsize(TextUtils.TruncateAt.END);
        StaticLayout layout = builder.build();
        CharSequence truncated = layout.getText();
        return truncated.toString();
    }

    @Override // android.text.style.ReplacementSpan
    public final int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // The widths come from the fields, not from measuring here, so they must match the texts.
        // If either text is empty the span takes no width. The font metrics are left untouched, so
        // line height comes from the surrounding text.
        return (TextUtils.isEmpty(this.bottomText) || TextUtils.isEmpty(this.topText)) ? 0 : Math.max(this.bottomWidth, this.topWidth);
    }

    @Override // android.text.style.ReplacementSpan
    public final void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Paint.FontMetricsInt bottomMetrics = this.bottomPaint.getFontMetricsInt();
        Paint.FontMetricsInt topMetrics = this.topPaint.getFontMetricsInt();
        int descent = bottomMetrics.descent;
        int ascent = bottomMetrics.ascent;
        int leading = bottomMetrics.leading;
        // Both lines are stacked around the original baseline
        int topBaseline = y - (descent - ascent + leading + this.spacing) / 2;
        // With y 100, descent 10, ascent -30, leading 0 and spacing 4, the top baseline above is
        // 100 - 44/2 = 78. Here the top paint's bottom metric plus leading gives where the top
        // line ends.
        int topLineBottom = topMetrics.bottom + topBaseline + leading;
        // The bottom line's ascent starts spacing below the top line, so its baseline sits a full
        // ascent lower.
        int bottomBaseline = Math.abs(ascent) + topLineBottom + this.spacing;
        int halfSpace = (int) this.topPaint.measureText(" ") / 2;
        // Half the width difference centres the narrower line; with widths 120 and 80 it is
        // shifted 20 px right.
        int widthOffset = Math.abs(this.topWidth - this.bottomWidth) / 2;
        // Shifts the start half a space to the left, or to the right when mirrored.
        float startX = x - (this.mirrored ? -halfSpace : halfSpace);
        if (this.topWidth > this.bottomWidth) {
            canvas.drawText(this.topText, startX, topBaseline, this.topPaint);
            canvas.drawText(this.bottomText, startX + widthOffset, bottomBaseline, this.bottomPaint);
        } else {
            canvas.drawText(this.topText, widthOffset + startX, topBaseline, this.topPaint);
            canvas.drawText(this.bottomText, startX, bottomBaseline, this.bottomPaint);
        }
    }
}
