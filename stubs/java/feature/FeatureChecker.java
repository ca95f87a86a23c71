// Stand-in for the vendor feature checker (feature.FeatureChecker): asks the feature-flag service.
package feature;

import com.oplus.content.OplusFeatureConfigManager;

public class FeatureChecker {
    public static final String FEATURE_PANIC = "oplus.software.panic";

    public static boolean isSupported(String feature) {
        return OplusFeatureConfigManager.getInstance().hasFeature(feature);
    }
}
