/*
 * Groups three reflected Method handles for init, run and stop, with a mutable static slot and a
 * constant set whose handles are all null.
 */
package app.reflect;

import java.lang.reflect.Method;

public final class MethodCache {
    /**
     * Null until some code assigns it.
     */
    public static MethodSet cached;
    public static final MethodSet EMPTY = new MethodSet(null, null, null);

    public static final class MethodSet {
        public final Method initMethod;
        public final Method runMethod;
        public final Method stopMethod;

        public MethodSet(Method init, Method run, Method stop) {
            this.initMethod = init;
            this.runMethod = run;
            this.stopMethod = stop;
        }
    }
}
