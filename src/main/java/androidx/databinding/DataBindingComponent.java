package androidx.databinding;

/**
 * The component of binding adapters that the data-binding compiler writes for an app. This app's
 * binding adapters are all static, so it holds no getters.
 */
public interface DataBindingComponent {
}
