/*
 * Supplies the switch's outline as a smooth rounded rectangle. Each outline request copies the
 * rectangle from COUISwitch.a into a reused Rect, truncating its float edges to ints. It then sets
 * a corner radius of half the height, scaled by the view's scaleY.
 */
package ui.widget;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.garberex.appcompat.couiswitch.COUISwitch;
import com.oplus.graphics.OplusOutlineAdapter;

/***
 * Outline provider for the switch.
 */
public final class SwitchOutlineProvider extends ViewOutlineProvider {

    public final COUISwitch switchView;

    public final Rect bounds = new Rect();

    public OplusOutlineAdapter outlineAdapter;

    public SwitchOutlineProvider(COUISwitch switchView) {
        this.switchView = switchView;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // A new adapter wraps the outline passed to each call, replacing the previous one.
        outlineAdapter = new OplusOutlineAdapter(outline, 1);
        bounds.left = (int) COUISwitch.a(switchView).left;
        bounds.top = (int) COUISwitch.a(switchView).top;
        bounds.right = (int) COUISwitch.a(switchView).right;
        bounds.bottom = (int) COUISwitch.a(switchView).bottom;

        // Apply rounded corner to the switch
        float radius = bounds.height() * switchView.getScaleY() / 2f;
        // For example, a 40 px tall bounds at scaleY 1.0 gives radius 20, which makes fully round
        // ends. At scaleY 0.5 the radius is 10.
        outlineAdapter.setSmoothRoundRect(bounds, radius);
    }
}
