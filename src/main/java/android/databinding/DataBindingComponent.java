package android.databinding;

/**
 * Holds the instance binding adapters of the app; every @BindingAdapter in the app is static, so
 * there are none.
 */
public interface DataBindingComponent {
}
