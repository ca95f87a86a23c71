package reflection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Represents a mutable property, that is, a property with the getter and the setter.
 *
 * @param <T> receiver type
 * @param <V> property type
 */
public interface MutableProperty<T, V> extends GettableProperty<T, V>, Property<V> {
    /**
     * Returns the setter of this property.
     */
    MutableProperty.Setter<T, V> getSetter();
    
    /**
     * Represents a setter of a mutable property.
     */
    public interface Setter<T, V> extends UnitFunction<V>, Function2<T, V, Unit> {
    }
}
