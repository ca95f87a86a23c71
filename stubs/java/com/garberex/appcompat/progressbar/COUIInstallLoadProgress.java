// Stand-in for the UI library's COUIInstallLoadProgress: an install button-progress whose animators write the circle and narrow-state values, clipped to its path G_3.
package com.garberex.appcompat.progressbar;

import android.content.Context;
import android.graphics.Path;
import android.view.View;

import app.widget.ClipOutlineProvider;

public class COUIInstallLoadProgress extends View {
    public final Path G_3 = new Path();
    /** I: circle radius; k0: brightness; r0: narrowed font size. */
    public float I, k0, r0;
    /** q0, p0: horizontal and vertical narrowing in pixels. */
    public int q0, p0;

    public COUIInstallLoadProgress(Context context) {
        super(context);
        setOutlineProvider(new ClipOutlineProvider(this, 2));
        setClipToOutline(true);
    }

    /** Rebuilds the clip path from the narrowed bounds. */
    public void j() {
        G_3.reset();
        float radius = (getHeight() - 2f * p0) / 2f;
        G_3.addRoundRect(q0, p0, getWidth() - q0, getHeight() - p0, radius, radius, Path.Direction.CW);
    }
}
