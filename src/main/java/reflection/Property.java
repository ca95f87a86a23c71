package reflection;

/**
 * Represents a property.
 *
 * @param <V> property type
 */
public interface Property<V> extends Invokable<V> {
    /**
     * Returns `true` if this property is a `lateinit` property,
     * or `false` otherwise.
     */
    boolean isLateinit();
    
    /**
     * Returns `true` if this property is a `const` property,
     * or `false` otherwise.
     */
    boolean isConst();
    
    /**
     * Represents an accessor of a property.
     */
    public interface Accessor<V> extends FunctionMember<V> {
    }
}
