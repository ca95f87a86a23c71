// Stand-in for the UI library's COUIBottomSheetDialog: a material bottom sheet whose panel slides in on show, with the library's state fields.
package com.garberex.appcompat.panel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.edittext.ConditionalAnimatorListener;
import panel.InsetsAdjustListener;
import panel.KeyboardAdjuster;
import panel.OutsideClickListener;
import panel.SheetAnimatorListener;
import panel.TranslationUpdateListener;
import spring.Spring;
import ui.widget.DeferredTask;

public class COUIBottomSheetDialog extends BottomSheetDialog {
    /** P: the show animation runs; u/v: cancelable / cancel on outside touch; K: skip storing I once; M0: expanding. */
    public boolean P, g0, h0, R, y0, u = true, v = true, K, M0 = true;
    public WindowInsets O;
    public View e, l, d;
    public COUIPanelPercentFrameLayout f;
    public COUIPanelContentLayout g;
    public ViewGroup h;
    public int A, y, z, Z;
    /** I: last panel translation; K0/L0: the slide's start and end. */
    public float I, K0, L0;
    public Configuration b0;
    public InputMethodManager G_3;
    public Boolean d0;
    public Object B;
    public Spring C;
    /** Which slide effects run: 2 dims the window, 8 fades the panel. */
    public int animationFlags = 2 | 8;
    private KeyboardAdjuster keyboardAdjuster;
    /** p: the sheet's background, tinted q; t: the content column shows it too; Q: the navigation-bar colour. */
    public Drawable p;
    public int q, Q;
    public boolean t;

    public COUIBottomSheetDialog(Context context) {
        super(context);
    }

    public COUIBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setContentView(int layoutResId) {
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResId, null));
    }

    @Override
    public void setContentView(View view) {
        g = new COUIPanelContentLayout(getContext());
        g.setId(com.coloros.scenemode.R.id.panel_content);
        g.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        l = new View(getContext());
        g.addView(l, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        super.setContentView(g);
        e = findViewById(com.google.android.material.R.id.container);
        f = (COUIPanelPercentFrameLayout) findViewById(com.google.android.material.R.id.design_bottom_sheet);
        p = f.getBackground();
        findViewById(com.google.android.material.R.id.touch_outside).setOnClickListener(new OutsideClickListener(this));
        e.setOnApplyWindowInsetsListener(new InsetsAdjustListener(this));
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        u = cancelable;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        v = cancel;
    }

    /** Slides the panel up from the bottom of the screen. */
    @Override
    protected void onStart() {
        super.onStart();
        b0 = new Configuration(getContext().getResources().getConfiguration());
        if (f != null) {
            K0 = getContext().getResources().getDisplayMetrics().heightPixels;
            L0 = 0f;
            ValueAnimator animator = ValueAnimator.ofFloat(K0, L0);
            animator.addUpdateListener(new TranslationUpdateListener(this));
            animator.addListener(new ConditionalAnimatorListener(this, 1));
            animator.addListener(new SheetAnimatorListener(this));
            animator.start();
        }
    }

    /** After the slide: a floating panel gets its shadow. */
    public void R() {
        if (t() && e != null) {
            e.post(new DeferredTask(this, 2));
        }
    }

    public void F() {
        if (g != null) {
            g.requestLayout();
        }
    }

    public void G() {
        if (getBehavior().getState() != BottomSheetBehavior.STATE_EXPANDED) {
            getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /** A panel floats (rather than docks) on screens 600dp and wider. */
    public boolean t() {
        return getContext().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public void J(boolean hideable) {
        getBehavior().setHideable(hideable);
    }

    public boolean A() {
        return f != null && f.getRatio() == 1f;
    }

    /** Whether the keyboard is up. */
    public boolean z() {
        return Boolean.TRUE.equals(d0);
    }

    public void w(WindowInsets insets) {
        d0 = insets.isVisible(WindowInsets.Type.ime());
    }

    public KeyboardAdjuster j() {
        if (keyboardAdjuster == null) {
            keyboardAdjuster = new KeyboardAdjuster();
        }
        return keyboardAdjuster;
    }

    public void D() {
        if (l != null) {
            l.requestLayout();
        }
    }

    /** In landscape the navigation bar sits at the side, so no bottom spacer is kept. */
    public boolean S() {
        return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean r(int flag) {
        return (animationFlags & flag) != 0;
    }

    public void K(Boolean draggable, boolean animate) {
        getBehavior().setDraggable(!Boolean.FALSE.equals(draggable));
    }

    /** Dims behind the panel by the slide fraction. */
    public static void b(COUIBottomSheetDialog dialog, float fraction, boolean expanding) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setDimAmount(0.3f * Math.max(0f, Math.min(1f, expanding ? fraction : 1f - fraction)));
        }
    }

    /** Pads the panel bottom by the spring's pull so no gap shows below it. */
    public static void d(COUIBottomSheetDialog dialog, int pull) {
        if (dialog.f != null) {
            dialog.f.setPadding(0, 0, 0, Math.max(0, pull));
        }
    }

    /** The navigation-bar colour under the panel. */
    public int m() {
        return Q;
    }

    public void P(int navigationBarColor) {
        getWindow().setNavigationBarColor(navigationBarColor);
    }
}
