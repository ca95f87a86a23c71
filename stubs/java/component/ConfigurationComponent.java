// Stand-in for the UI library's configuration-aware component.
package component;

import android.content.res.Configuration;

public interface ConfigurationComponent {
    void onConfigurationChanged(Configuration newConfig);
}
