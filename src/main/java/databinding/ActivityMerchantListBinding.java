/*
 * Inflates or wraps a screen whose only required child is a RecyclerView, and exposes it together
 * with the ConstraintLayout root. bind looks that one view up and throws a NullPointerException
 * naming its id when it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Views of activity_merchant_list: the partners a card can be linked to
 */
public final class ActivityMerchantListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView merchantRcVi;

    public ActivityMerchantListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView merchantRcVi) {
        this.rootView = rootView;
        this.merchantRcVi = merchantRcVi;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMerchantListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so layout params declared on the layout's root
        // are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMerchantListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_merchant_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ActivityMerchantListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With one lookup there is only one id the error can name. The search covers the
            // root's descendants, not the root itself.
            id = R.id.merchantRcVi;
            RecyclerView merchantRcVi = ViewBindings.findChildViewById(rootView, id);
            if (merchantRcVi == null) {
                break missingId;
            }
            // The cast fails with ClassCastException when the layout's root is not a
            // ConstraintLayout.
            return new ActivityMerchantListBinding((ConstraintLayout) rootView, merchantRcVi);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
