/*
 * Inflates or wraps the installment detail screen and exposes its two row containers. inflate
 * creates the view tree and hands it to bind. bind looks up both required children in order and
 * throws a NullPointerException naming the first one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Binds activity_new_installment_detail: an installment plan's detail: a title, the purchase rows and the amount rows.
 */
public final class NewActivityInstallmentDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayoutCompat layoutAmountDetails;

    @NonNull
    public final LinearLayoutCompat layoutDetails;

    public NewActivityInstallmentDetailBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayoutCompat layoutAmountDetails, @NonNull LinearLayoutCompat layoutDetails) {
        this.rootView = rootView;
        this.layoutAmountDetails = layoutAmountDetails;
        this.layoutDetails = layoutDetails;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container until something
     * adds it.
     */
    @NonNull
    public static NewActivityInstallmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewActivityInstallmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view. Attaching is done by hand below, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_new_installment_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static NewActivityInstallmentDetailBinding bind(@NonNull View rootView) {
        // The 0 never reaches the message. Each lookup sets id before its null check, so id always
        // names the view that was not found.
        int id = 0;
        missingId: {
            id = R.id.layoutAmountDetails;
            LinearLayoutCompat layoutAmountDetails = ViewBindings.findChildViewById(rootView, id);
            if (layoutAmountDetails == null) break missingId;
            id = R.id.layoutDetails;
            LinearLayoutCompat layoutDetails = ViewBindings.findChildViewById(rootView, id);
            if (layoutDetails == null) break missingId;
            return new NewActivityInstallmentDetailBinding((ConstraintLayout) rootView, layoutAmountDetails, layoutDetails);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
