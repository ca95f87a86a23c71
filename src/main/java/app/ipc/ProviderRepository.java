/*
 * Holds two concurrent maps keyed by string, one for callers and one for provider info records.
 */
package app.ipc;

import com.oplus.epona.provider.ProviderInfo;

import java.util.concurrent.ConcurrentHashMap;

public final class ProviderRepository {
    public final ConcurrentHashMap<String, com.oplus.epona.b> callers;
    public final ConcurrentHashMap<String, ProviderInfo> providers = new ConcurrentHashMap<>();

    public ProviderRepository() {
        this.callers = new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }
}
