package reflection;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KClassifier;

/**
 * Describes a class and allows checking whether a value is an instance of it.
 *
 * @param <T> the type this represents
 */
public interface ClassCaster<T> extends KClassifier, KAnnotatedElement {
    /**
     * Returns the name of the represented class.
     */
    String jvmName();
    
    /**
     * Returns `true` if the given value is an instance of the represented class.
     */
    boolean isInstance(Object value);
}
