// Stand-in for the UI library's IME lift updater: animates the panel's bottom margin; the part of the keyboard not covered by the lift pads the content.
package panel;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class AdjustMarginUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final ViewGroup view;
    private final int extra;
    private final int translate;
    private final View content;
    private final ViewGroup.LayoutParams params;

    public AdjustMarginUpdateListener(ViewGroup view, int extra, int translate, View content, ViewGroup.LayoutParams params) {
        this.view = view;
        this.extra = extra;
        this.translate = translate;
        this.content = content;
        this.params = params;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int margin = (Integer) animation.getAnimatedValue();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = margin;
            view.setLayoutParams(params);
        }
        if (content != null) {
            content.setPadding(0, 0, 0, Math.max(0, extra - translate));
        }
    }
}
