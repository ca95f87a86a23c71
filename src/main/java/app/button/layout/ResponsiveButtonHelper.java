/*
 * Builds responsive size and style specs for a COUIButton and switches between its two states.
 * applyLayout picks spec groups for states 1 and 2 from styleType, screen width and font scale,
 * passes them to the inherited setSpecs, then sets the button text again. updateTextLayout, for
 * style 2 only, picks state 1 or 2 by whether the text fits the measured width less
 * horizontalPadding. On a configuration change, the button's max-width limit is reset from
 * needsLimitedWidth. Every method shares the button field, and onConfigurationChanged and
 * updateTextLayout use it without a null check, so it must be set first.
 */
package app.button.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import component.ConfigurationComponent;
import component.ResponsiveComponent;

import responsive.ResponsiveController;
import responsive.SizeSpec;
import responsive.StyleSpec;

import text.FontScaleUtils;

import com.garberex.appcompat.button.COUIButton;
import com.garberex.appcompat.grid.COUIResponsiveUtils;

import java.util.ArrayList;

public final class ResponsiveButtonHelper extends ResponsiveController implements ResponsiveComponent, ConfigurationComponent {
    public COUIButton button;
    /** Set up by the caller with the line limit; the specs' text styles apply the lines. */
    public SparseArray<Integer> lineWidths;
    public int textWidth;
    public int maxLines;
    /**
     * Subtracted twice, once for each side, in updateTextLayout's fit test.
     */
    public int horizontalPadding;
    public int mode;
    public RequestLayoutRunnable requestLayoutTask;
    /**
     * Selects the branch in applyLayout: 0 and 5, 6, 1, 2, 4 and 7 have their own branches, and
     * every other value takes the last one. It also steers needsLimitedWidth and updateTextLayout.
     */
    public int styleType;

    /**
     * The result is rounded, so 12 dp at density 2.0
     * gives 24 px.
     */
    public static int dpToPx(Context context, float dp) {
        // applyDimension multiplies by the display density and Math.round rounds to the nearest
        // pixel.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * Passes the pixel size, the current fontScale and level unchanged to
     * FontScaleUtils.getScaledSize; applyLayout uses level 4 for most styles and level 2 for style
     * 2.
     */
    public static float getScaledDimension(Context context, int dimension, int level) {
        Configuration config = context.getResources().getConfiguration();
        return FontScaleUtils.getScaledSize(dimension, config.fontScale, level);
    }

    /**
     * Each branch builds a SizeSpec and a StyleSpec for state 1 and for state 2, the second
     * constructor argument. StyleSpec kind 0 carries a four-key map and kind 1 a two-key map.
     * Nothing happens without a button, and the specs are replaced wholesale on every call.
     */
    public final void applyLayout() {
        ArrayList groups;
        COUIButton button = this.button;
        if (button == null) {
            return;
        }
        int type = this.styleType;
        // Both states use getButtonWidth for key 0. Keys 0 and 2 of the kind-0 style get 12 dp in
        // state 1 and 6 dp in state 2, and the kind-1 style gets a font-scaled level-4 size with
        // 2.0f.
        if (type == 0 || type == 5) {
            Context context = button.getContext();
            groups = new ArrayList();
            int width = getButtonWidth(context);
            SparseArray widthSpec1 = new SparseArray();
            widthSpec1.put(1, -2);
            widthSpec1.put(0, width);
            groups.add(new SizeSpec(widthSpec1, 1));
            SparseArray widthSpec2 = new SparseArray();
            widthSpec2.put(1, -2);
            widthSpec2.put(0, width);
            groups.add(new SizeSpec(widthSpec2, 2));
            SparseArray padding = new SparseArray();
            padding.put(2, dpToPx(context, 12.0f));
            padding.put(0, dpToPx(context, 12.0f));
            padding.put(1, context.getResources().getDimensionPixelSize(2131165502));
            padding.put(3, context.getResources().getDimensionPixelSize(2131165502));
            groups.add(new StyleSpec(1, padding, 0));
            SparseArray padding2 = new SparseArray();
            padding2.put(2, dpToPx(context, 6.0f));
            padding2.put(0, dpToPx(context, 6.0f));
            padding2.put(1, context.getResources().getDimensionPixelSize(2131165502));
            padding2.put(3, context.getResources().getDimensionPixelSize(2131165502));
            groups.add(new StyleSpec(2, padding2, 0));
            SparseArray textSize = new SparseArray();
            textSize.put(1, getScaledDimension(context, context.getResources().getDimensionPixelSize(2131165499), 4));
            textSize.put(2, 2.0f);
            groups.add(new StyleSpec(1, textSize, 1));
            SparseArray textSize2 = new SparseArray();
            textSize2.put(1, getScaledDimension(context, context.getResources().getDimensionPixelSize(2131165499), 4));
            textSize2.put(2, 2.0f);
            groups.add(new StyleSpec(2, textSize2, 1));
            setSpecs(groups);
        } else if (type == 6) {
            Context context = button.getContext();
            groups = new ArrayList();
            int width = getButtonWidth(context);
            SparseArray widthSpec1 = new SparseArray();
            widthSpec1.put(1, -2);
            widthSpec1.put(0, width);
            groups.add(new SizeSpec(widthSpec1, 1));
            SparseArray widthSpec2 = new SparseArray();
            widthSpec2.put(1, -2);
            widthSpec2.put(0, width);
            groups.add(new SizeSpec(widthSpec2, 2));
            setSpecs(groups);
        } else if (type == 1) {
            Context context = button.getContext();
            groups = new ArrayList();
            SparseArray widthConstraint = new SparseArray();
            widthConstraint.put(1, -2);
            widthConstraint.put(0, context.getResources().getDimensionPixelSize(2131165823));
            groups.add(new SizeSpec(widthConstraint, 1));
            SparseArray padding = new SparseArray();
            padding.put(2, dpToPx(context, 12.0f));
            padding.put(0, dpToPx(context, 12.0f));
            padding.put(1, context.getResources().getDimensionPixelSize(2131165502));
            padding.put(3, context.getResources().getDimensionPixelSize(2131165502));
            groups.add(new StyleSpec(1, padding, 0));
            SparseArray textSize = new SparseArray();
            textSize.put(1, getScaledDimension(context, context.getResources().getDimensionPixelSize(2131165499), 4));
            textSize.put(2, 2.0f);
            groups.add(new StyleSpec(1, textSize, 1));
            SparseArray widthConstraint2 = new SparseArray();
            widthConstraint2.put(1, -2);
            widthConstraint2.put(0, context.getResources().getDimensionPixelSize(2131165823));
            groups.add(new SizeSpec(widthConstraint2, 2));
            SparseArray padding2 = new SparseArray();
            padding2.put(2, dpToPx(context, 6.0f));
            padding2.put(0, dpToPx(context, 6.0f));
            padding2.put(1, context.getResources().getDimensionPixelSize(2131165502));
            padding2.put(3, context.getResources().getDimensionPixelSize(2131165502));
            groups.add(new StyleSpec(2, padding2, 0));
            SparseArray textSize2 = new SparseArray();
            textSize2.put(1, getScaledDimension(context, context.getResources().getDimensionPixelSize(2131165499), 4));
            textSize2.put(2, 2.0f);
            groups.add(new StyleSpec(2, textSize2, 1));
            setSpecs(groups);
        } else if (type == 2) {
            Context context = button.getContext();
            groups = new ArrayList();
            SparseArray widthConstraint = new SparseArray();
            widthConstraint.put(1, -2);
            widthConstraint.put(0, -2);
            groups.add(new SizeSpec(widthConstraint, 1));
            SparseArray padding = new SparseArray();
            padding.put(2, context.getResources().getDimensionPixelSize(2131166108));
            padding.put(0, context.getResources().getDimensionPixelSize(2131166108));
            padding.put(1, context.getResources().getDimensionPixelSize(2131166109));
            padding.put(3, context.getResources().getDimensionPixelSize(2131166109));
            groups.add(new StyleSpec(1, padding, 0));
            SparseArray textSize = new SparseArray();
            textSize.put(1, getScaledDimension(context, context.getResources().getDimensionPixelSize(2131165497), 2));
            textSize.put(2, 2.0f);
            groups.add(new StyleSpec(1, textSize, 1));
            SparseArray widthConstraint2 = new SparseArray();
            widthConstraint2.put(1, -2);
            widthConstraint2.put(0, -2);
            groups.add(new SizeSpec(widthConstraint2, 2));
            SparseArray padding2 = new SparseArray();
            padding2.put(2, context.getResources().getDimensionPixelSize(2131166108));
            padding2.put(0, context.getResources().getDimensionPixelSize(2131166108));
            padding2.put(1, context.getResources().getDimensionPixelSize(2131166107));
            padding2.put(3, context.getResources().getDimensionPixelSize(2131166107));
            groups.add(new StyleSpec(2, padding2, 0));
            SparseArray textSize2 = new SparseArray();
            textSize2.put(1, getScaledDimension(context, context.getResources().getDimensionPixelSize(2131165497), 2));
            textSize2.put(2, 2.0f);
            groups.add(new StyleSpec(2, textSize2, 1));
            setSpecs(groups);
        } else if (type == 4 || type == 7) {
            Context context = button.getContext();
            groups = new ArrayList();
            int width = type == 4 ? context.getResources().getDimensionPixelSize(2131165823) : context.getResources().getDimensionPixelSize(2131165757);
            if (COUIResponsiveUtils.isSmallScreen(context, context.getResources().getDisplayMetrics().widthPixels)) {
                width = type == 7 ? getButtonWidth(context) : -1;
            }
            SparseArray widthConstraint = new SparseArray();
            widthConstraint.put(1, -2);
            widthConstraint.put(0, width);
            groups.add(new SizeSpec(widthConstraint, 1));
            SparseArray padding = new SparseArray();
            padding.put(2, context.getResources().getDimensionPixelSize(2131165489));
            padding.put(0, context.getResources().getDimensionPixelSize(2131165489));
            padding.put(1, context.getResources().getDimensionPixelSize(2131165502));
            padding.put(3, context.getResources().getDimensionPixelSize(2131165502));
            groups.add(new StyleSpec(1, padding, 0));
            SparseArray textSize = new SparseArray();
            textSize.put(1, getScaledDimension(context, context.getResources().getDimensionPixelSize(2131165499), 4));
            textSize.put(2, 2.0f);
            groups.add(new StyleSpec(1, textSize, 1));
            SparseArray widthConstraint2 = new SparseArray();
            widthConstraint2.put(1, -2);
            widthConstraint2.put(0, width);
            groups.add(new SizeSpec(widthConstraint2, 2));
            SparseArray padding2 = new SparseArray();
            padding2.put(2, context.getResources().getDimensionPixelSize(2131165489));
            padding2.put(0, context.getResources().getDimensionPixelSize(2131165489));
            padding2.put(1, context.getResources().getDimensionPixelSize(2131165502));
            padding2.put(3, context.getResources().getDimensionPixelSize(2131165502));
            groups.add(new StyleSpec(2, padding2, 0));
            SparseArray textSize2 = new SparseArray();
            textSize2.put(1, getScaledDimension(context, context.getResources().getDimensionPixelSize(2131165499), 4));
            textSize2.put(2, 2.0f);
            groups.add(new StyleSpec(2, textSize2, 1));
            setSpecs(groups);
            // Only this branch forces a state, so types 4 and 7 start in state 1 each time the
            // layout is applied.
            setState(1);
        } else {
            Context context = button.getContext();
            groups = new ArrayList();
            SparseArray widthSpec1 = new SparseArray();
            widthSpec1.put(1, context.getResources().getDimensionPixelSize(2131165821));
            widthSpec1.put(0, 0);
            widthSpec1.put(2, 1.0f);
            groups.add(new SizeSpec(widthSpec1, 1));
            SparseArray padding = new SparseArray();
            padding.put(2, dpToPx(context, 11.0f));
            padding.put(0, dpToPx(context, 11.0f));
            padding.put(1, context.getResources().getDimensionPixelSize(2131165502));
            padding.put(3, context.getResources().getDimensionPixelSize(2131165502));
            groups.add(new StyleSpec(1, padding, 0));
            SparseArray textSize = new SparseArray();
            textSize.put(1, 16.0f);
            textSize.put(2, 1.0f);
            groups.add(new StyleSpec(1, textSize, 1));
            SparseArray widthSpec2 = new SparseArray();
            widthSpec2.put(1, -2);
            widthSpec2.put(0, 0);
            widthSpec2.put(2, 1.0f);
            groups.add(new SizeSpec(widthSpec2, 2));
            SparseArray padding2 = new SparseArray();
            padding2.put(2, dpToPx(context, 6.0f));
            padding2.put(0, dpToPx(context, 6.0f));
            padding2.put(1, context.getResources().getDimensionPixelSize(2131165502));
            padding2.put(3, context.getResources().getDimensionPixelSize(2131165502));
            groups.add(new StyleSpec(2, padding2, 0));
            SparseArray textSize2 = new SparseArray();
            textSize2.put(1, 16.0f);
            textSize2.put(2, 1.0f);
            groups.add(new StyleSpec(2, textSize2, 1));
            setSpecs(groups);
        }
        // TextView.setText runs its text-change and relayout path even for the same text, so the
        // button picks up the new specs.
        button.setText(button.getText());
    }

    /**
     * Wide screens, or a null button, get the standard resource width. On a small screen a
     * narrower resource is used, or -1 when the default display is narrower than the threshold.
     * With a 1000 px threshold and a 720 px display, the result is -1.
     */
    public final int getButtonWidth(Context context) {
        int width = context.getResources().getDimensionPixelSize(2131165757);
        if (!COUIResponsiveUtils.isSmallScreen(context, context.getResources().getDisplayMetrics().widthPixels) || this.button == null) {
            return width;
        }
        width = context.getResources().getDimensionPixelSize(2131166104);
        int threshold = context.getResources().getDimensionPixelSize(2131166105);
        // Reads the default display's width through WindowManager, which can differ from the
        // resource display metrics used for the small-screen test just above.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService("window");
        wm.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        if (screenWidth < threshold) {
            width = -1;
        }
        return width;
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Lets the parent controller handle the change before the button's work is posted.
        super.onConfigurationChanged(newConfig);
        // Posting defers the action until the button's queue runs, after this configuration
        // dispatch.
        this.button.post(new ActionRunnable(this, 0));
        // Recomputed on every change, so rotating between small and large widths turns the limit
        // on and off.
        if (needsLimitedWidth()) {
            this.button.setNeedLimitMaxWidth(true);
        } else {
            this.button.setNeedLimitMaxWidth(false);
        }
    }

    /**
     * True only when a button is set, styleType is neither 2 nor 4, and the resource display width
     * counts as a small screen.
     */
    public final boolean needsLimitedWidth() {
        View view = this.button;
        if (view != null && this.styleType != 2 && this.styleType != 4) {
            return COUIResponsiveUtils.isSmallScreen(view.getContext(), view.getContext().getResources().getDisplayMetrics().widthPixels);
        }
        return false;
    }

    /**
     * Acts only for styleType 2 and must run after the button has been measured. Before that,
     * getMeasuredWidth is 0, so any positive horizontalPadding leaves a negative width and state 2
     * is chosen even for empty text.
     */
    public final void updateTextLayout() {
        String buttonText;
        if (this.styleType == 2) {
            COUIButton button = this.button;
            // A null text counts as "", which measures 0 wide.
            if (button.getText() == null) {
                buttonText = "";
            } else {
                buttonText = button.getText().toString();
            }
            float textWidth = button.getPaint().measureText(buttonText);
            // With a measured width of 300 and horizontalPadding of 40, 220 px is available, so a
            // 250 px text picks state 2.
            float availableWidth = button.getMeasuredWidth() - (2 * this.horizontalPadding);
            if (textWidth > availableWidth) {
                setState(2);
                // Text that doesn't fit gets state 2 and a 14 dp drawable radius; text that fits
                // gets state 1 and radius -1.
                button.setDrawableRadius(dpToPx(button.getContext(), 14.0f));
            } else {
                setState(1);
                button.setDrawableRadius(-1);
            }
            // Requested whichever state was picked, so the new state is laid out.
            button.requestLayout();
        }
    }
}
