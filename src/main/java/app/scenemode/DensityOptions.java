/*
 * Builds the list of display density choices shown to the user, plus the index of the one in use.
 * The density is read from the window manager service, through a wrapper or a compat helper
 * depending on the platform. Around the device's initial density it places small, default and
 * large steps, each rounded down to an even value. If the current density matches none of them, a
 * custom entry is appended and selected.
 */
package app.scenemode;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;

import com.coloros.scenemode.R;
import com.oplus.os.OplusBuild;
import com.oplus.wrapper.os.ServiceManager;
import com.oplus.wrapper.view.IWindowManager;

import java.util.Arrays;

public final class DensityOptions {
    public final int initialDensity;
    public final int[] densityValues;
    public final int selectedIndex;
    public static final int[] smallLabelIds = {R.string.density_label_small};
    public static final int[] largeLabelIds = {R.string.density_label_large, R.string.density_label_larger, R.string.density_label_largest};

    public DensityOptions(Context context) {
        int initialDisplayDensity;
        boolean useWrapper;
        // The IWindowManager wrapper is used only on API 33 or later with OplusBuild SDK version
        // 30 or above; otherwise the compat helper is used.
        if (Build.VERSION.SDK_INT >= 33) {
            int oplusSdkVersion = OplusBuild.VERSION.SDK_VERSION;
            useWrapper = oplusSdkVersion > 30 || oplusSdkVersion == 30 && OplusBuild.VERSION.SDK_SUB_VERSION >= 0;
        } else {
            useWrapper = false;
        }
        if (useWrapper) {
            try {
                initialDisplayDensity = IWindowManager.Stub.asInterface(ServiceManager.getService("window")).getInitialDisplayDensity(0);
            } catch (Exception e) {
                initialDisplayDensity = -1;
            }
        } else {
            try {
                // keeps the RemoteException catch legal when the helper does not declare it
                if (false) {
                    throw (RemoteException) null;
                }
                initialDisplayDensity = compat.WindowManagerCompat.getInitialDisplayDensity(0);
            } catch (RemoteException e) {
                initialDisplayDensity = -1;
            }
        }
        // A lookup that fails or returns a non-positive value leaves the object empty: density 0,
        // index -1 and null values.
        if (initialDisplayDensity <= 0) {
            this.initialDensity = 0;
            this.selectedIndex = -1;
            this.densityValues = null;
            return;
        }
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // With no display, the metrics stay zero. That gives no large steps, a current density of
        // 0, and therefore a custom entry.
        Display display = context.getDisplay();
        if (display != null) {
            display.getRealMetrics(displayMetrics);
        }
        int currentDensity = displayMetrics.densityDpi;
        // Computed in int arithmetic before widening; for example, a 1080 by 2400 screen gives
        // 1080 * 160 / 320 = 540.
        float shortSide = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) * 160 / 320;
        float baseDensity = initialDisplayDensity;
        // With shortSide 540 and initial density 480, this is min(1.5, 1.125) - 1 = 0.125. Then
        // 0.125 / 0.09 is about 1.39, so largeCount is 1.
        float largeRange = Math.min(1.5f, shortSide / baseDensity) - 1.0f;
        float largeSteps = largeRange / 0.09f;
        float maxLargeSteps = 3;
        if (largeSteps < 0.0f) {
            largeSteps = 0.0f;
        } else if (largeSteps > maxLargeSteps) {
            largeSteps = maxLargeSteps;
        }
        int largeCount = (int) largeSteps;
        float smallLimit = 1;
        // This evaluates to smallLimit, so smallCount is 1, matching the single entry in
        // smallLabelIds.
        int smallCount = (int) (!(1.6666664f > smallLimit) ? 1.6666664f : smallLimit);
        String[] labels = new String[largeCount + 1 + smallCount];
        int[] densities = new int[labels.length];
        float smallStep = smallCount > 0 ? 0.14999998f / smallCount : 0.0f;
        int selected = -1;
        int index = 0;
        for (int step = smallCount - 1; step >= 0; step--) {
            // The & ~1 clears the lowest bit, rounding down to an even density. With 480 this
            // gives (1 - 0.15) * 480, about 408.00001, which becomes 408.
            int density = (int) ((1.0f - (step + 1) * smallStep) * baseDensity) & ~1;
            if (currentDensity == density) {
                selected = index;
            }
            densities[index] = density;
            labels[index] = resources.getString(smallLabelIds[step]);
            index++;
        }
        if (currentDensity == initialDisplayDensity) {
            selected = index;
        }
        densities[index] = initialDisplayDensity;
        labels[index] = resources.getString(R.string.density_label_default);
        index++;
        if (largeCount > 0) {
            float largeStep = largeRange / largeCount;
            for (int step = 0; step < largeCount; step++) {
                // With largeStep 0.125 and 480, this gives 1.125 * 480 = 540. largeCount is
                // clamped to at most 3, matching the three largeLabelIds.
                int density = (int) (((step + 1) * largeStep + 1.0f) * baseDensity) & ~1;
                if (currentDensity == density) {
                    selected = index;
                }
                densities[index] = density;
                labels[index] = resources.getString(largeLabelIds[step]);
                index++;
            }
        }
        // For the example values, densities are [408, 480, 540]. A current density of 500 matches
        // none, so 500 is appended at index 3 and selected.
        if (selected < 0) {
            int newLength = labels.length + 1;
            this.densityValues = Arrays.copyOf(densities, newLength);
            labels = Arrays.copyOf(labels, newLength);
            this.densityValues[index] = currentDensity;
            labels[index] = resources.getString(R.string.density_label_custom, Integer.valueOf(currentDensity));
            this.selectedIndex = index;
        } else {
            this.densityValues = densities;
            this.selectedIndex = selected;
        }
        this.initialDensity = initialDisplayDensity;
    }
}
