/*
 * Binds layout_proud_fdd, whose ConstraintLayout root holds one description text view. The two
 * inflate overloads create the tree and call bind, which looks up tvDescription and returns the
 * binding or throws NullPointerException naming the id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Views of layout_proud_fdd, the fixed-deposit offer shown on a personal-loan card.
 */
public final class LayoutProudFddBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound from R.id.tvDescription, the same id LayoutRequestCardBinding uses for its
     * description; lookups search only within each root, so the two layouts do not clash.
     */
    @NonNull
    public final AppCompatTextView tvDescription;

    public LayoutProudFddBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvDescription) {
        this.rootView = rootView;
        this.tvDescription = tvDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutProudFddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent is required, since addView is called on it directly.
     */
    @NonNull
    public static LayoutProudFddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_proud_fdd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static LayoutProudFddBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvDescription;
            AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            // The ConstraintLayout cast fails with ClassCastException if the root element is
            // another type.
            return new LayoutProudFddBinding((ConstraintLayout) rootView, tvDescription);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
