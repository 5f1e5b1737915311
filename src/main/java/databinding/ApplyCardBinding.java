/*
 * Inflates activity_apply_card_success or binds an existing root, looking up a HeaderSlipView, a
 * card image, a name text view, a RecyclerView and a button. bind checks these five in a fixed
 * order and stops at the first absent one with a NullPointerException, so a binding that is
 * returned holds every field. getRoot hands back the same ConstraintLayout that was bound.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.HeaderSlipView;

/**
 * Views of activity_apply_card_success.
 */
public final class ApplyCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final HeaderSlipView header;

    @NonNull
    public final AppCompatImageView ivCard;

    @NonNull
    public final AppCompatTextView tvProductName;

    @NonNull
    public final RecyclerView rvRowDetails;

    @NonNull
    public final AppCompatButton btnDone;

    public ApplyCardBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderSlipView header, @NonNull AppCompatImageView ivCard, @NonNull AppCompatTextView tvProductName, @NonNull RecyclerView rvRowDetails, @NonNull AppCompatButton btnDone) {
        this.rootView = rootView;
        this.header = header;
        this.ivCard = ivCard;
        this.tvProductName = tvProductName;
        this.rvRowDetails = rvRowDetails;
        this.btnDone = btnDone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApplyCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent: the root has no container layout params and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ApplyCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root rather than the
        // parent, which is what bind must receive; addView then attaches it when asked, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_apply_card_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ApplyCardBinding bind(@NonNull View rootView) {
        // Tracks the id under test; e.g. a layout lacking rvRowDetails breaks with id =
        // R.id.rvRowDetails after header, ivCard and tvProductName were found.
        int id;
        missingId: {
            id = R.id.header;
            HeaderSlipView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.ivCard;
            AppCompatImageView ivCard = ViewBindings.findChildViewById(rootView, id);
            if (ivCard == null) {
                break missingId;
            }
            id = R.id.tvProductName;
            AppCompatTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
            if (tvProductName == null) {
                break missingId;
            }
            id = R.id.rvRowDetails;
            RecyclerView rvRowDetails = ViewBindings.findChildViewById(rootView, id);
            if (rvRowDetails == null) {
                break missingId;
            }
            id = R.id.btnDone;
            AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }
            // All five lookups passed; the cast needs a ConstraintLayout root, else
            // ClassCastException.
            return new ApplyCardBinding((ConstraintLayout) rootView, header, ivCard, tvProductName, rvRowDetails, btnDone);
        }
        // getResourceName turns the int id into its readable resource name for the message.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
