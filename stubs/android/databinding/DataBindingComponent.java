/*
 * Replacement for the android.databinding runtime: the component interface that generated bindings
 * pass around. The app declares no binding adapters of its own, so it has no members.
 */
package android.databinding;

public interface DataBindingComponent {
}
