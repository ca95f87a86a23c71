// Stand-in for the backup SDK's plugin handler: records the progress bundles a plugin reports to the engine.
package com.oplus.backup.sdk.component;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class BRPluginHandler {
    public final List<Bundle> progress = new ArrayList<>();

    public void updateProgress(Bundle bundle) {
        progress.add(bundle);
    }
}
