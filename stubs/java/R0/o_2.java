// Stand-in for the vendor animation library's load task (R0.o_2): success listeners a, failure listeners b, and the result d (value a or error b).
package R0;

import java.util.LinkedHashSet;
import java.util.Set;

public class o_2 {
    public final Set<Listener> a = new LinkedHashSet<>();
    public final Set<Listener> b = new LinkedHashSet<>();
    public Result d;

    public interface Listener {
        void onResult(Object result);
    }

    public static class Result {
        public Object a;
        public Throwable b;
    }
}
