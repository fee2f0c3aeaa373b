// Stand-in for the androidx.databinding runtime (not served here).
package androidx.databinding;

/** Supplies binding adapters to bindings; none are used here. */
public interface DataBindingComponent {
}
