// Stand-in for the Shield SDK's context holder: the host's context and its auth configuration.
package app.shield;

import android.content.Context;

import app.authcode.AuthConfig;

public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public Context context;
    public final AuthConfig config = new AuthConfig();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }
}
