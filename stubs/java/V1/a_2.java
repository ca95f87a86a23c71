// Stand-in for the vendor animation library's dispatcher (V1.a_2): records each deferred target it is handed.
package V1;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public static final List<Object[]> handled = new ArrayList<>();

    public static void I(Object owner, W1.a_2 target) {
        handled.add(new Object[]{owner, target});
    }
}
