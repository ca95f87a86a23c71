package reflection;

import kotlin.Unit;

/**
 * A function whose invocation result is {@link Unit}.
 */
public interface UnitFunction<V> extends FunctionMember<Unit> {
}
