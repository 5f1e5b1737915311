/*
 * Gives typed access to the selector sheet. inflate builds R.layout.fragment_common_selector and
 * passes the root to bind, which turns the logo view into a nested LogoBinding and then finds the
 * RecyclerView. Only when both steps succeed does bind call the constructor; otherwise it throws,
 * naming the id that failed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.LogoBinding;
import com.zenrifen.app.R;

/**
 * Binds fragment_common_selector: the selector sheet: a title row (LogoBinding) and the item list.
 */
public final class FragmentCommonSelectorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * A nested binding built by LogoBinding.bind from the view with id logo, not a plain View.
     */
    @NonNull
    public final LogoBinding logo;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentCommonSelectorBinding(@NonNull LinearLayout rootView, @NonNull LogoBinding logo, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.logo = logo;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommonSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommonSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the layout's own root rather than parent;
        // addView below does any attaching.
        View root = inflater.inflate(R.layout.fragment_common_selector, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static FragmentCommonSelectorBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            // logo is checked first, so when both views are absent the message names logo.
            id = R.id.logo;
            View logoView = ViewBindings.findChildViewById(rootView, id);
            if (logoView == null) break missingId;
            // The nested binding is built before recyclerView is looked up, so any exception from
            // LogoBinding.bind surfaces ahead of a missing-list error.
            LogoBinding logo = LogoBinding.bind(logoView);
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            // Casts the root to LinearLayout; any other root type throws ClassCastException.
            return new FragmentCommonSelectorBinding((LinearLayout) rootView, logo, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
