package reflection;

import kotlin.jvm.functions.Function1;

/**
 * Represents a gettable property, that is, a property with the getter.
 *
 * @param <T> receiver type
 * @param <V> the type of value of the property.
 */
public interface GettableProperty<T, V> extends Property<V>, Function1<T, V> {
    /**
     * Returns the value of the property for the given object.
     * @param receiver the receiver of the property
     *
     * @return the value of the property for this object.
     */
    V get(T receiver);
    
    /**
     * Returns the property delegate for the given receiver.
     */
    Object getDelegate(T receiver);
    
    /**
     * Returns the getter of this property.
     */
    GettableProperty.Getter<T, V> getGetter();
    
    /**
     * Represents a getter of a gettable property.
     */
    public interface Getter<T, V> extends Property.Accessor<V>, Function1<T, V> {
    }
}
