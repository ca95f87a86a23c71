package androidx.databinding;

/**
 * The binding-adapter component the data-binding compiler generates; this app declares no adapters, so it is empty.
 */
public interface DataBindingComponent {
}
