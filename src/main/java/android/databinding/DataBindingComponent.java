package android.databinding;

/**
 * What the data binding build step would generate: the component that hands instance binding
 * adapters to the bindings. The app's one binding (item_fuel_price) uses static adapters only, so
 * it has no members.
 */
public interface DataBindingComponent {
}
