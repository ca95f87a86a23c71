// Stand-in for the Shield SDK's auth-code row (table a_e).
package app.entity;

public final class AuthCodeEntity {
    public int id;
    public final String authCode;
    public final boolean enabled;
    public final int uid;
    public final String packageName;
    public final String capability;
    public final long expiration;
    public final byte[] permission;
    public final long lastUpdate;
    public final long cacheTime;

    public AuthCodeEntity(String authCode, boolean enabled, int uid, String packageName, String capability,
                          long expiration, byte[] permission, long lastUpdate, long cacheTime) {
        this.authCode = authCode;
        this.enabled = enabled;
        this.uid = uid;
        this.packageName = packageName;
        this.capability = capability;
        this.expiration = expiration;
        this.permission = permission;
        this.lastUpdate = lastUpdate;
        this.cacheTime = cacheTime;
    }
}
