/*
 * Reacts to each window-insets pass on a bottom sheet dialog's root view by laying the panel out
 * again for the new insets. It returns early when the insets equal the ones stored last time.
 * Otherwise it sets the container's top margin, lets the content layout and the dialog adapt, and
 * picks which view to lift above the soft keyboard. When the dialog's R flag is set, it animates
 * that view's bottom margin to the keyboard height through the dialog's keyboard adjuster, with
 * duration and easing chosen by screen height and keyboard direction. Finally it stores the
 * insets, passes them on to the view and, unless P is set, recomputes the panel's bottom margin.
 */
package panel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.garberex.appcompat.panel.COUIBottomSheetDialog;
import com.garberex.appcompat.panel.COUIPanelContentLayout;
import com.garberex.appcompat.panel.COUIPanelPercentFrameLayout;

import logs.LogUtil;
import screen.ScreenUtils;

public final class InsetsAdjustListener implements View.OnApplyWindowInsetsListener {
    public final COUIBottomSheetDialog dialog;

    public InsetsAdjustListener(COUIBottomSheetDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets rootWindowInsets) {
        // Without a view or its layout params nothing is adjusted and the insets pass through
        // unchanged.
        if(view != null && view.getLayoutParams() != null) {
            COUIBottomSheetDialog dialog = this.dialog;
            // dialog.O holds the insets from the previous pass; equal insets mean the layout
            // already fits them, and returning here keeps repeated dispatches from restarting the
            // keyboard animation.
            if(rootWindowInsets.equals(dialog.O)) {
                LogUtil.log("COUIBottomSheetDialog", "Window inset is not change, return!");
                return rootWindowInsets;
            }

            boolean isSmallScreen = false;
            if(dialog.e != null) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)dialog.e.getLayoutParams();
                // Below a smallest width of 600dp, a positive top inset replaces the default
                // dimension as the top margin.
                if(dialog.getContext().getResources().getConfiguration().smallestScreenWidthDp < 600) {
                    isSmallScreen = true;
                }

                dialog.A = (int)dialog.getContext().getResources().getDimension(0x7F07012C);
                if(isSmallScreen) {
                    int insetTop = rootWindowInsets.getSystemWindowInsetTop();
                    if(insetTop > 0) {
                        dialog.A = rootWindowInsets.getSystemWindowInsetTop();
                    }
                }

                // When g0 is set, one of two fixed dimensions, chosen by h0, overrides both the
                // default and the top inset.
                if(dialog.g0) {
                    if(dialog.h0) {
                        dialog.A = (int)dialog.getContext().getResources().getDimension(0x7F0702AF);
                    }
                    else {
                        dialog.A = (int)dialog.getContext().getResources().getDimension(0x7F0702B1);
                    }
                }

                layoutParams.topMargin = dialog.A;
                dialog.e.setLayoutParams(layoutParams);
                COUIPanelContentLayout contentLayout = dialog.g;
                if(contentLayout != null) {
                    Configuration configuration = dialog.b0;
                    COUIPanelPercentFrameLayout percentLayout = dialog.f;
                    // True only when a percent layout exists and its ratio is exactly 1.
                    boolean isFullRatio = percentLayout == null || percentLayout.getRatio() != 1f ? false : true;
                    contentLayout.b(configuration, rootWindowInsets, isFullRatio, dialog.Z);
                }
            }

            dialog.w(rootWindowInsets);
            if(dialog.G_3 == null) {
                dialog.G_3 = (InputMethodManager)dialog.getContext().getSystemService("input_method");
            }

            boolean useContentLayout = dialog.getContext().getResources().getBoolean(0x7F05000C);
            // A resource boolean picks between two view ids; the matching dialog field, when it is
            // non-null, replaces this lookup below.
            ViewGroup adjustView = (useContentLayout ? ((ViewGroup)dialog.findViewById(0x7F0900DC)) : ((ViewGroup)dialog.findViewById(0x7F090105)));
            ViewGroup previousAdjustView = dialog.h;
            ViewGroup currentTarget = useContentLayout ? dialog.g : dialog.f;
            // When the lift target changes, the old target goes through ViewUtils.update with 3
            // and 0 before dialog.h is pointed at the new one.
            if(previousAdjustView != currentTarget) {
                ViewUtils.update(previousAdjustView, 3, 0);
            }

            ViewGroup targetView = useContentLayout ? dialog.g : dialog.f;
            dialog.h = targetView;
            if(targetView != null) {
                adjustView = targetView;
            }

            // Lift the panel above the soft keyboard
            adjust: {
                if(dialog.R) {
                    KeyboardAdjuster keyboardAdjuster = dialog.j();
                    dialog.getContext();
                    View containerView = dialog.e;
                    Boolean imeState = dialog.d0;
                    // A null IME state counts as no keyboard, which takes the branch that drops
                    // the margin back to its base value.
                    boolean hasIme = imeState == null ? false : imeState.booleanValue();
                    AdjustResizeAfterR adjustResize = keyboardAdjuster.adjustResize;
                    int keyboardHeight;
                    if(hasIme) {
                        Insets imeInsets = rootWindowInsets.getInsets(WindowInsets.Type.ime());
                        Insets navigationInsets = rootWindowInsets.getInsets(WindowInsets.Type.navigationBars());
                        // The navigation bar part is subtracted and the result floored at 0: an
                        // IME bottom of 900 over a navigation bar of 120 gives 780.
                        keyboardHeight = Math.max(0, imeInsets.bottom - navigationInsets.bottom);
                        // An unchanged height leaves the running animation alone by leaving the
                        // adjust block; the stored height changes only when it differs.
                        if(keyboardHeight == adjustResize.keyboardHeight) {
                            Log.w("AdjustResizeAfterR", "keyboardHeight is the same size, keyboardHeight");
                            break adjust;
                        }

                        adjustResize.keyboardHeight = keyboardHeight;
                    }
                    else {
                        keyboardHeight = 0;
                    }

                    if(adjustView != null) {
                        View panelContent = containerView.findViewById(0x7F0900DC);
                        int availableHeight = containerView.getMeasuredHeight();
                        int adjustHeight = adjustView.getMeasuredHeight();
                        // No lift happens for a keyboard taller than 90% of the container: with a
                        // 2000px container, any height above 1800 stops here.
                        if(keyboardHeight > availableHeight * 0.9F) {
                            Log.e("AdjustResizeAfterR", "KeyboardHeight > availableHeight * 0.9f, so not elevated");
                        }
                        else {
                            Context adjustContext = adjustView.getContext();
                            View percentView = containerView.findViewById(0x7F090105);
                            boolean percentFlag = percentView instanceof COUIPanelPercentFrameLayout
                                    ? ((COUIPanelPercentFrameLayout) percentView).h : false;
                            int bottomMargin = InsetsCalculator.calculateBottomMargin(adjustContext, adjustContext.getResources().getConfiguration(), rootWindowInsets, percentFlag, adjustResize.bottomMarginMode);
                            int totalHeight;
                            int translateHeight;
                            // If panel, margin and keyboard together overflow the container, only
                            // the part of the keyboard that still fits counts as travel. Example:
                            // available 2000, panel 1200, margin 40 and keyboard 900 make a total
                            // of 2140, so travel is 900 − 140 = 760. An unmeasured container or
                            // panel (height 0) uses the full keyboard height.
                            if(availableHeight > 0 && adjustHeight > 0
                                    && (totalHeight = adjustHeight + bottomMargin + keyboardHeight) > availableHeight) {
                                translateHeight = keyboardHeight - (totalHeight - availableHeight);
                            }
                            else {
                                translateHeight = keyboardHeight;
                            }

                            // extraHeight is the keyboard height beyond the base margin, so the
                            // animated margin runs from the base margin to extraHeight +
                            // bottomMargin, which is the keyboard height, floored at 0.
                            int extraHeight = keyboardHeight - bottomMargin;
                            ValueAnimator runningAnimator = adjustResize.animator;
                            // A running lift is cancelled first so two animators never write the
                            // same margin.
                            if(runningAnimator != null && runningAnimator.isRunning()) {
                                adjustResize.animator.cancel();
                            }

                            // With no keyboard, the base margin is restored at once and the
                            // content padding cleared, with no animation.
                            if(keyboardHeight == 0) {
                                ViewGroup.LayoutParams adjustParams = adjustView.getLayoutParams();
                                if(adjustParams instanceof ViewGroup.MarginLayoutParams) {
                                    ((ViewGroup.MarginLayoutParams) adjustParams).bottomMargin = bottomMargin;
                                    adjustView.setLayoutParams(adjustParams);
                                }

                                if(panelContent != null) {
                                    panelContent.setPadding(0, 0, 0, 0);
                                }
                            }
                            else {
                                // Direction comes from the raw IME inset, not from the height
                                // after the navigation bar is subtracted.
                                boolean imeVisible = rootWindowInsets.getInsets(WindowInsets.Type.ime()).bottom != 0;
                                View adjustContent = adjustView.findViewById(0x7F0900DC);
                                ViewGroup.LayoutParams adjustParams = adjustView.getLayoutParams();
                                int[] marginRange = new int[2];
                                int endMargin = Math.max(0, extraHeight + bottomMargin);
                                marginRange[0] = Math.max(0, bottomMargin);
                                marginRange[1] = endMargin;
                                int screenHeight = ScreenUtils.getScreenSize(adjustView.getContext()).y;
                                adjustResize.animator = ValueAnimator.ofInt(marginRange);
                                float duration;
                                // Duration grows with the travel's share of the screen height. On
                                // a screen taller than 809dp with the keyboard showing, 760px of
                                // travel on a 2400px screen gives 760 × 150 / 2400 + 300 = 347.5,
                                // cast to 347 ms.
                                if(adjustView.getContext().getResources().getConfiguration().screenHeightDp > 809.0F) {
                                    if(imeVisible) {
                                        duration = Math.abs(translateHeight * 150.0F / screenHeight) + 300.0F;
                                        adjustResize.animator.setInterpolator(AdjustResizeAfterR.TALL_SHOW_INTERPOLATOR);
                                    }
                                    else {
                                        duration = Math.abs(translateHeight * 117.0F / screenHeight) + 200.0F;
                                        adjustResize.animator.setInterpolator(AdjustResizeAfterR.TALL_HIDE_INTERPOLATOR);
                                    }
                                }
                                else if(imeVisible) {
                                    duration = Math.abs(translateHeight * 132.0F / screenHeight) + 300.0F;
                                    adjustResize.animator.setInterpolator(AdjustResizeAfterR.SHOW_INTERPOLATOR);
                                }
                                else {
                                    duration = Math.abs(translateHeight * 133.0F / screenHeight) + 200.0F;
                                    adjustResize.animator.setInterpolator(AdjustResizeAfterR.HIDE_INTERPOLATOR);
                                }

                                adjustResize.animator.setDuration((long) duration);
                                View panelView = containerView.findViewById(0x7F090105);
                                // A separate 250 ms fade from 0 to 1 uses the lift's easing and
                                // updates the panel view through PanelAlphaUpdateListener.
                                ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                                alphaAnimator.addUpdateListener(new PanelAlphaUpdateListener(adjustResize, panelView));
                                alphaAnimator.setDuration(250L);
                                alphaAnimator.setInterpolator(adjustResize.animator.getInterpolator());
                                adjustResize.animator.addUpdateListener(new AdjustMarginUpdateListener(adjustView, extraHeight, translateHeight, adjustContent, adjustParams));
                                adjustResize.animator.start();
                                // fadeStarted is cleared on every hide, so a later show can start
                                // the fade again.
                                if(!imeVisible) {
                                    adjustResize.fadeStarted = false;
                                }

                                // The fade starts only on a show, when no fade has started since
                                // the last hide and the panel view is fully transparent.
                                if(imeVisible && !adjustResize.fadeStarted && containerView.findViewById(0x7F090105).getAlpha() == 0.0F) {
                                    alphaAnimator.start();
                                }
                            }
                        }
                    }
                }
            }

            dialog.D();
            // When S returns false, the navigation bar inset, floored at 0, becomes the height of
            // view l.
            if(!dialog.S()) {
                Insets navigationInsets = rootWindowInsets.getInsets(WindowInsets.Type.navigationBars());
                if(dialog.l != null) {
                    dialog.l.getLayoutParams().height = Math.max(0, navigationInsets.bottom);
                }
            }

            // Stored before the view handles the insets, so the next pass compares against them.
            dialog.O = rootWindowInsets;
            // Calling the view's own onApplyWindowInsets keeps its default inset handling, which
            // setting this listener would otherwise replace.
            view.onApplyWindowInsets(rootWindowInsets);
            // Unless P is set, the panel's bottom margin is recomputed from the stored insets and
            // configuration, here with y0 and Z in place of the percent flag and the adjuster's
            // margin mode.
            if(!dialog.P) {
                Configuration configuration = dialog.b0;
                WindowInsets currentInsets = dialog.O;
                if(currentInsets != null && configuration != null && dialog.f != null) {
                    int bottomMargin = InsetsCalculator.calculateBottomMargin(dialog.getContext(), configuration, currentInsets, dialog.y0, dialog.Z);
                    ((CoordinatorLayout.LayoutParams)dialog.f.getLayoutParams()).bottomMargin = bottomMargin;
                }
            }

            // Returns the same insets object it received, so no insets are consumed.
            return dialog.O;
        }

        return rootWindowInsets;
    }
}
