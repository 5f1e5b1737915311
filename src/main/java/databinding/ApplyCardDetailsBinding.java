/*
 * Inflates activity_apply_card_details or binds an existing root, finding a button, a background
 * image, a ShapeableImageView, a close image, a LinearLayoutCompat, a RecyclerView and two text
 * views. bind also requires two Guideline ids and two more text views, which it tests and
 * discards, twelve ids in all. It throws a NullPointerException naming the first absent id, so a
 * binding that is returned always has its eight fields set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.zenrifen.app.R;

/**
 * Views of activity_apply_card_details.
 */
public final class ApplyCardDetailsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnApply;

    @NonNull
    public final AppCompatImageView ivBackground;

    /**
     * Typed as the Material ShapeableImageView rather than an AppCompat image view; the layout
     * entry must match for the assignment in bind to succeed.
     */
    @NonNull
    public final ShapeableImageView ivCardArtwork;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final LinearLayoutCompat llPrivilegeDetails;

    @NonNull
    public final RecyclerView rvCheckList;

    @NonNull
    public final AppCompatTextView tvCardStatus;

    @NonNull
    public final AppCompatTextView tvProductName;

    /**
     * Direct construction bypasses bind, so the four presence-only ids are not checked on this
     * path.
     */
    public ApplyCardDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnApply, @NonNull AppCompatImageView ivBackground, @NonNull ShapeableImageView ivCardArtwork, @NonNull AppCompatImageView ivClose, @NonNull LinearLayoutCompat llPrivilegeDetails, @NonNull RecyclerView rvCheckList, @NonNull AppCompatTextView tvCardStatus, @NonNull AppCompatTextView tvProductName) {
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.ivBackground = ivBackground;
        this.ivCardArtwork = ivCardArtwork;
        this.ivClose = ivClose;
        this.llPrivilegeDetails = llPrivilegeDetails;
        this.rvCheckList = rvCheckList;
        this.tvCardStatus = tvCardStatus;
        this.tvProductName = tvProductName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApplyCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ApplyCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's root rather than the parent and
        // uses the parent only for layout params; addView attaches on request and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_apply_card_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ApplyCardDetailsBinding bind(@NonNull View rootView) {
        // Names the lookup in progress; e.g. if the eight stored views exist but glBackground2 is
        // missing, the break leaves id = R.id.glBackground2.
        int id;
        missingId: {
            id = R.id.btnApply;
            Button btnApply = ViewBindings.findChildViewById(rootView, id);
            if (btnApply == null) {
                break missingId;
            }
            id = R.id.ivBackground;
            AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }
            id = R.id.ivCardArtwork;
            // A view with this id that is not a ShapeableImageView fails here with
            // ClassCastException, not with the missing-view exception.
            ShapeableImageView ivCardArtwork = ViewBindings.findChildViewById(rootView, id);
            if (ivCardArtwork == null) {
                break missingId;
            }
            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.llPrivilegeDetails;
            LinearLayoutCompat llPrivilegeDetails = ViewBindings.findChildViewById(rootView, id);
            if (llPrivilegeDetails == null) {
                break missingId;
            }
            id = R.id.rvCheckList;
            RecyclerView rvCheckList = ViewBindings.findChildViewById(rootView, id);
            if (rvCheckList == null) {
                break missingId;
            }
            id = R.id.tvCardStatus;
            AppCompatTextView tvCardStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvCardStatus == null) {
                break missingId;
            }
            id = R.id.tvProductName;
            AppCompatTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
            if (tvProductName == null) {
                break missingId;
            }
            // A Guideline is a ConstraintLayout helper view, so it is found like any other child;
            // the result is not kept.
            id = R.id.glBackground;
            if (ViewBindings.<Guideline>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.glBackground2;
            if (ViewBindings.<Guideline>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tvCondition;
            if (ViewBindings.<AppCompatTextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // tvConditionTitle is the last required id; passing this check means all twelve were
            // found.
            id = R.id.tvConditionTitle;
            if (ViewBindings.<AppCompatTextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout for this cast; the four checked-only views are
            // not passed to the constructor.
            return new ApplyCardDetailsBinding((ConstraintLayout) rootView, btnApply, ivBackground, ivCardArtwork, ivClose, llPrivilegeDetails, rvCheckList, tvCardStatus, tvProductName);
        }
        // Reached only by break; resolves the int id to its resource name for the message.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
