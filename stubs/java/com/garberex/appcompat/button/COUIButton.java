// Stand-in for the UI library's COUIButton: an AppCompatButton with a drawable radius, a max-width limit and listeners for size, text and configuration changes.
package com.garberex.appcompat.button;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import component.ConfigurationComponent;
import component.ResponsiveComponent;

public class COUIButton extends AppCompatButton {
    public int drawableRadius = -1;
    public boolean needLimitMaxWidth;
    /** Height the button may take (0: no limit), and whether it may fall back to one line to keep within it. */
    public int measureMaxHeight;
    public boolean B;
    private ResponsiveComponent sizeListener;
    private OnTextChangeListener textListener;

    public interface OnTextChangeListener {
        void onTextChanged(TextView view);
    }

    public COUIButton(Context context) {
        super(context);
    }

    public COUIButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableRadius(int radius) {
        drawableRadius = radius;
        invalidate();
    }

    public void setNeedLimitMaxWidth(boolean limit) {
        needLimitMaxWidth = limit;
        requestLayout();
    }

    public void setOnSizeChangeListener(ResponsiveComponent listener) {
        sizeListener = listener;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textListener = listener;
    }

    /** Sets the text (a deferred setText posts this). */
    public static void a(COUIButton button, CharSequence text, BufferType type) {
        button.setText(text, type);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (textListener != null) {
            textListener.onTextChanged(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeListener != null) {
            sizeListener.updateTextLayout();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (sizeListener instanceof ConfigurationComponent) {
            ((ConfigurationComponent) sizeListener).onConfigurationChanged(newConfig);
        }
    }
}
