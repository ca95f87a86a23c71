package reflection;

import java.util.List;
import java.util.Map;
import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KType;
import kotlin.reflect.KVisibility;

/**
 * Something that can be invoked with a set of arguments and describes its own
 * name, parameters, return type, visibility and modifiers.
 *
 * @param <R> the type of value returned by an invocation
 */
public interface Invokable<R> extends KAnnotatedElement {
    /**
     * The name of this invokable entity.
     */
    String getName();
    
    /**
     * The list of parameters for this invokable entity.
     */
    List<Object> getParameters();
    
    /**
     * The return type of this invokable entity.
     */
    KType getReturnType();
    
    /**
     * The list of type parameters for this invokable entity.
     */
    List<Object> getTypeParameters();
    
    /**
     * The visibility of this invokable entity.
     */
    KVisibility getVisibility();
    
    /**
     * Whether this invokable entity is declared as suspend.
     */
    boolean isSuspend();
    
    /**
     * Whether this invokable entity is abstract.
     */
    boolean isAbstract();
    
    /**
     * Whether this invokable entity is final (cannot be overridden).
     */
    boolean isFinal();
    
    /**
     * Whether this invokable entity is open (can be overridden).
     */
    boolean isOpen();
    
    /**
     * Invokes this entity with the given positional arguments.
     *
     * @param args the arguments to pass to this invokable
     * @return the result of the call
     */
    R call(Object... args);
    
    /**
     * Invokes this entity with the given parameter-value associations.
     *
     * @param args a map of arguments for the call
     * @return the result of the call
     */
    R callBy(Map<Object, ? extends Object> args);
}
