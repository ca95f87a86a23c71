// Stand-in for the UI library's shadow helper: gives a view an elevation shadow of a colour over a rounded outline.
package shadow;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public class ShadowUtils {
    public static void applyShadow(View view, int level, int elevation, int radius, int color) {
        view.setElevation(elevation);
        view.setOutlineAmbientShadowColor(color);
        view.setOutlineSpotShadowColor(color);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
    }
}
