/*
 * A named operation with a declared argument count, invoked with a list of other Invocables as its
 * arguments.
 */
package app.concurrency;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public interface Invocable {
    int getArgCount();

    String getName();

    Object invoke(List<? extends Invocable> list) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;
}
