// Stand-in for the vendor feature-flag service (com.oplus.content.OplusFeatureConfigManager): no feature unless a run adds it.
package com.oplus.content;

import java.util.HashSet;
import java.util.Set;

public class OplusFeatureConfigManager {
    private static final OplusFeatureConfigManager INSTANCE = new OplusFeatureConfigManager();
    public static final Set<String> features = new HashSet<>();

    public static OplusFeatureConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean hasFeature(String name) {
        return features.contains(name);
    }
}
