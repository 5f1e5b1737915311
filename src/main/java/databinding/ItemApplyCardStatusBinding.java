/*
 * Wraps the card-application status row. inflate creates the layout and hands its root to bind,
 * which looks up each required child by ID in a fixed order. bind either builds the binding or
 * throws, naming the first absent view. Thirteen child views are kept as public fields beside the
 * root, and eight more are only checked for presence and then dropped. The root must be a
 * ConstraintLayout, because bind casts it before calling the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.zenrifen.app.R;

/**
 * Views of item_apply_card_status.
 */
public final class ItemApplyCardStatusBinding implements ViewBinding {
    /**
     * Public here, so callers may reach the root either directly or through getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivCard;

    @NonNull
    public final AppCompatImageView ivStepOne;

    @NonNull
    public final AppCompatImageView ivStepThree;

    @NonNull
    public final AppCompatImageView ivStepTwo;

    /**
     * A ConstraintLayout Group controls the visibility of the views it references rather than
     * holding them as children.
     */
    @NonNull
    public final Group llApproveDate;

    @NonNull
    public final ConstraintLayout llTopContainer;

    @NonNull
    public final AppCompatTextView tvCardName;

    @NonNull
    public final AppCompatTextView tvCardStatus;

    @NonNull
    public final AppCompatTextView tvDateValue;

    @NonNull
    public final AppCompatTextView tvRemark;

    @NonNull
    public final AppCompatTextView tvStepOne;

    @NonNull
    public final AppCompatTextView tvStepThree;

    @NonNull
    public final AppCompatTextView tvStepTwo;

    /**
     * Performs no checks of its own; bind is what confirms each view exists before calling this.
     */
    public ItemApplyCardStatusBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivCard, @NonNull AppCompatImageView ivStepOne, @NonNull AppCompatImageView ivStepThree, @NonNull AppCompatImageView ivStepTwo, @NonNull Group llApproveDate, @NonNull ConstraintLayout llTopContainer, @NonNull AppCompatTextView tvCardName, @NonNull AppCompatTextView tvCardStatus, @NonNull AppCompatTextView tvDateValue, @NonNull AppCompatTextView tvRemark, @NonNull AppCompatTextView tvStepOne, @NonNull AppCompatTextView tvStepThree, @NonNull AppCompatTextView tvStepTwo) {
        this.rootView = rootView;
        this.ivCard = ivCard;
        this.ivStepOne = ivStepOne;
        this.ivStepThree = ivStepThree;
        this.ivStepTwo = ivStepTwo;
        this.llApproveDate = llApproveDate;
        this.llTopContainer = llTopContainer;
        this.tvCardName = tvCardName;
        this.tvCardStatus = tvCardStatus;
        this.tvDateValue = tvDateValue;
        this.tvRemark = tvRemark;
        this.tvStepOne = tvStepOne;
        this.tvStepThree = tvStepThree;
        this.tvStepTwo = tvStepTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemApplyCardStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's own layout_ attributes get no LayoutParams from a
        // parent and the row is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemApplyCardStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build fitting LayoutParams
        // while still returning the layout's own root. With true it would return the parent, which
        // bind could not use.
        View root = inflater.inflate(R.layout.item_apply_card_status, parent, false);
        // attachToParent true requires a non-null parent; with null, addView is called on null and
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ItemApplyCardStatusBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        // Every failed lookup breaks out of this labeled block to the shared throw below; only a
        // full pass reaches the return.
        missingId: {
            id = R.id.ivCard;
            // findChildViewById searches among the root's descendants, so a view with this ID
            // elsewhere in the window is not matched.
            ShapeableImageView ivCard = ViewBindings.findChildViewById(rootView, id);
            if (ivCard == null) {
                break missingId;
            }
            id = R.id.ivStepOne;
            AppCompatImageView ivStepOne = ViewBindings.findChildViewById(rootView, id);
            if (ivStepOne == null) {
                break missingId;
            }
            id = R.id.ivStepThree;
            AppCompatImageView ivStepThree = ViewBindings.findChildViewById(rootView, id);
            if (ivStepThree == null) {
                break missingId;
            }
            id = R.id.ivStepTwo;
            AppCompatImageView ivStepTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivStepTwo == null) {
                break missingId;
            }
            id = R.id.llApproveDate;
            Group llApproveDate = ViewBindings.findChildViewById(rootView, id);
            if (llApproveDate == null) {
                break missingId;
            }
            id = R.id.llTopContainer;
            ConstraintLayout llTopContainer = ViewBindings.findChildViewById(rootView, id);
            if (llTopContainer == null) {
                break missingId;
            }
            id = R.id.tvCardName;
            AppCompatTextView tvCardName = ViewBindings.findChildViewById(rootView, id);
            if (tvCardName == null) {
                break missingId;
            }
            id = R.id.tvCardStatus;
            AppCompatTextView tvCardStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvCardStatus == null) {
                break missingId;
            }
            id = R.id.tvDateValue;
            AppCompatTextView tvDateValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDateValue == null) {
                break missingId;
            }
            id = R.id.tvRemark;
            AppCompatTextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }
            id = R.id.tvStepOne;
            AppCompatTextView tvStepOne = ViewBindings.findChildViewById(rootView, id);
            if (tvStepOne == null) {
                break missingId;
            }
            id = R.id.tvStepThree;
            AppCompatTextView tvStepThree = ViewBindings.findChildViewById(rootView, id);
            if (tvStepThree == null) {
                break missingId;
            }
            id = R.id.tvStepTwo;
            AppCompatTextView tvStepTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvStepTwo == null) {
                break missingId;
            }
            // The views from here on are required by the layout but not kept: a null result still
            // fails the bind, while a found view is discarded.
            id = R.id.llBottomContainer;
            if (ViewBindings.<ConstraintLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.llDashLine1;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.llDashLine2;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.llDate;
            if (ViewBindings.<AppCompatTextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.llGuideline;
            if (ViewBindings.<Guideline>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.llStep;
            if (ViewBindings.<ConstraintLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.vLine;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.vLine2;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here even when all children were found.
            return new ItemApplyCardStatusBinding((ConstraintLayout) rootView, ivCard, ivStepOne, ivStepThree, ivStepTwo, llApproveDate, llTopContainer, tvCardName, tvCardStatus, tvDateValue, tvRemark, tvStepOne, tvStepThree, tvStepTwo);
        }
        // Example: if every view up to tvDateValue is found but tvRemark is not, id still equals
        // R.id.tvRemark. The message then ends with that ID's full resource name in
        // package:id/entry form.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
