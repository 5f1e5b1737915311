/*
 * Binds fragment_menu_account_linked: a NestedScrollView root around one RecyclerView,
 * rvAccountSave. Both inflate overloads end in bind, which requires that RecyclerView to be found
 * by id and otherwise throws with its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Binds fragment_menu_account_linked: the saved-account tab of cash withdrawal: the list of saved receiving accounts.
 */
public final class FragmentMenuAccountLinkedBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final RecyclerView rvAccountSave;

    public FragmentMenuAccountLinkedBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView rvAccountSave) {
        this.rootView = rootView;
        this.rvAccountSave = rvAccountSave;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMenuAccountLinkedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent by delegating to the three-argument overload.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMenuAccountLinkedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. addView below attaches, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_menu_account_linked, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static FragmentMenuAccountLinkedBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            // Only one id is checked, so a failed lookup always reports rvAccountSave, and a
            // layout without that child never yields a binding.
            id = R.id.rvAccountSave;
            RecyclerView rvAccountSave = ViewBindings.findChildViewById(rootView, id);
            if (rvAccountSave == null) break missingId;
            // The cast throws ClassCastException unless the root element is a NestedScrollView.
            return new FragmentMenuAccountLinkedBinding((NestedScrollView) rootView, rvAccountSave);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
