package reflection;

import core.ResultSuccess;

/**
 * A function whose invocation result is {@link ResultSuccess}.
 */
public interface UnitFunction<V> extends FunctionMember<ResultSuccess> {
}
