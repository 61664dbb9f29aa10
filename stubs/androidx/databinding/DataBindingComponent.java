/*
 * Stand-in for the data binding runtime (androidx.databinding.DataBindingComponent): the object a
 * binding gets its instance binding adapters from. The app's bindings use static adapters only.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
