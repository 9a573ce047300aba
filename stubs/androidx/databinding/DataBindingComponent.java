package androidx.databinding;

/**
 * Stand-in for the interface that the data binding compiler generates per app; it is in no
 * published artifact. Empty, as generated for an app without binding adapters.
 */
public interface DataBindingComponent {
}
