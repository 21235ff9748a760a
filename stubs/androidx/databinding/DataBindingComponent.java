// Small replacement for the data-binding runtime: the component interface that generated bindings pass along.
package androidx.databinding;

/** Holds instance binding adapters; the app uses static ones only, so it has no members. */
public interface DataBindingComponent {
}
