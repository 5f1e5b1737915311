/*
 * Wraps the NestedScrollView root of fragment_menu_prompt_pay and exposes no child views. Both
 * inflate overloads end in bind, which only casts the root, so no child lookup happens and no
 * missing-view exception is thrown.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.zenrifen.app.R;

/**
 * Binds fragment_menu_prompt_pay: the PromptPay tab of cash withdrawal: number and type inputs.
 */
public final class FragmentMenuPromptPayBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    public FragmentMenuPromptPayBinding(@NonNull NestedScrollView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMenuPromptPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMenuPromptPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. addView attaches afterwards and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_menu_prompt_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMenuPromptPayBinding bind(@NonNull View rootView) {
        // The only possible failure is ClassCastException, when the root element is not a
        // NestedScrollView.
        return new FragmentMenuPromptPayBinding((NestedScrollView) rootView);
    }
}
