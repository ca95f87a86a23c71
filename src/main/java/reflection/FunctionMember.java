package reflection;

import kotlin.Function;

/**
 * An invokable function with its function modifiers.
 *
 * @param <R> return type of this function
 */
public interface FunctionMember<R> extends Invokable<R>, Function<R> {
    /**
     * Whether this function is a *suspend* function.
     */
    @Override
    boolean isSuspend();
    
    /**
     * Whether this function is *inline*.
     */
    boolean isInline();
    
    /**
     * Whether this function is *operator*.
     */
    boolean isOperator();
    
    /**
     * Whether this function is *infix*.
     */
    boolean isInfix();
    
    /**
     * Whether this function is *external*.
     */
    boolean isExternal();
}
