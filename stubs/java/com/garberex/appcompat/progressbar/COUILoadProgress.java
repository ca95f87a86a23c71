// Stand-in for the UI library's COUILoadProgress: a progress bar whose e flag is set while its spring animation runs.
package com.garberex.appcompat.progressbar;

import android.content.Context;
import android.widget.ProgressBar;

public class COUILoadProgress extends ProgressBar {
    public boolean e;

    public COUILoadProgress(Context context) {
        super(context);
    }
}
