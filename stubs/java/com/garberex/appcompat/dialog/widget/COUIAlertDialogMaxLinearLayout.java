// Stand-in for the UI library's COUIAlertDialogMaxLinearLayout: the alert panel, clipped to a rounded outline.
package com.garberex.appcompat.dialog.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.widget.ClipOutlineProvider;

public class COUIAlertDialogMaxLinearLayout extends LinearLayout {
    public float cornerRadius;

    public COUIAlertDialogMaxLinearLayout(Context context) {
        this(context, null);
    }

    public COUIAlertDialogMaxLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerRadius = 16 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ClipOutlineProvider(this, 0));
        setClipToOutline(true);
    }

    private int maxHeight;

    public void setMaxHeight(int height) {
        maxHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    Math.min(maxHeight, MeasureSpec.getSize(heightMeasureSpec)), MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static void a(COUIAlertDialogMaxLinearLayout layout, Outline outline) {
        outline.setRoundRect(0, 0, layout.getWidth(), layout.getHeight(), layout.cornerRadius);
    }
}
