// Stand-in for the Shield SDK's auth result: status 1001..1010, package, auth payload, cache time and permissions.
package app.result;

import java.util.concurrent.ConcurrentHashMap;

public final class AuthResult {
    public final int status;
    public final String packageName;
    public final byte[] authCode;
    public long time;
    public String signature;
    public ConcurrentHashMap permissions;

    public AuthResult(int status, String packageName, byte[] authCode) {
        this.status = status;
        this.packageName = packageName;
        this.authCode = authCode;
    }
}
