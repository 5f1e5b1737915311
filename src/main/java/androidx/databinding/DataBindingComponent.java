package androidx.databinding;

/**
 * The binding-adapter component that the data binding compiler writes for an app. The layouts
 * here use no binding adapters, so it declares none; the bindings are made with a null component.
 */
public interface DataBindingComponent {
}
