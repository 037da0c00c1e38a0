package android.databinding;

/**
 * The binding adapters' component; ViewBindingAdapter's adapters are static, so it has no members.
 */
public interface DataBindingComponent {
}
