// Stand-in for the Shield SDK's verify mode: callers are verified unless local mode is on and checks are not disabled.
package app.signature;

public final class VerifyMode {
    private static final VerifyMode INSTANCE = new VerifyMode();

    public static boolean disabled;
    public static boolean localMode;

    public static VerifyMode getInstance() {
        return INSTANCE;
    }
}
