// Stand-in for the Shield SDK's auth configuration: platform signature, context and per-package auth results.
package app.authcode;

import android.content.Context;

import app.listener.ListenerRegistry;
import app.result.AuthResult;

import java.util.concurrent.ConcurrentHashMap;

public final class AuthConfig {
    public String platformSignature;
    public Context context;
    public final ConcurrentHashMap<String, AuthResult> authCache = new ConcurrentHashMap<>();

    /** True when the package's cached "epona" permissions name the component. */
    public boolean checkPermission(String pkg, String component, String action) {
        AuthResult result = authCache.get(pkg);
        ListenerRegistry epona = result == null || result.permissions == null
                ? null : (ListenerRegistry) result.permissions.get("epona");
        return epona != null && epona.listeners.contains(component);
    }
}
