// Stand-in for the COUI page indicator (com.garberex.appcompat.indicator.COUIPageIndicator): a row of dots, the
// selected one (c.y) drawn dark; a tap on a dot reports its index to the dot-click listener.
package com.garberex.appcompat.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class COUIPageIndicator extends View {
    /** Dot-click listener. */
    public interface c {
        void b(int position);
    }

    /** Indicator state: y is the selected dot, offset the scroll offset towards the next one. */
    public static class State {
        public int y;
        public float offset;
    }

    public final State c = new State();
    private int dotsCount;
    private c dotClickListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float spacing;

    public COUIPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = 16 * context.getResources().getDisplayMetrics().density;
    }

    public void setDotsCount(int count) {
        dotsCount = count;
        invalidate();
    }

    public int getDotsCount() {
        return dotsCount;
    }

    public void setCurrentPosition(int position) {
        c.y = position;
        invalidate();
    }

    public void setOnDotClickListener(c listener) {
        dotClickListener = listener;
    }

    /** Page scrolled: the selection follows the page being scrolled. */
    public void a(int position, float offset) {
        c.y = position;
        c.offset = offset;
        invalidate();
    }

    private float start() {
        return (getWidth() - spacing * dotsCount) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < dotsCount; i++) {
            paint.setColor(i == c.y ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(start() + spacing * (i + 0.5f), getHeight() / 2f, spacing / 4f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && dotClickListener != null && dotsCount > 0) {
            int index = (int) ((event.getX() - start()) / spacing);
            if (index >= 0 && index < dotsCount) {
                dotClickListener.b(index);
            }
        }
        return true;
    }
}
