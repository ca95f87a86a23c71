/*
 * Declares a boolean test over two untyped objects.
 */
package app.state;

public interface PairPredicate<R> {
    boolean test(Object obj, Object obj2);
}
