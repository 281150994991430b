package androidx.databinding;

/**
 * Holds the app's binding adapter instances. The app declares none, so it is empty.
 */
public interface DataBindingComponent {
}
