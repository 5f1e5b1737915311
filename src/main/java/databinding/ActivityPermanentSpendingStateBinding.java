/*
 * Binds the permanent-spending status screen. inflate creates the layout with no parent, and bind
 * resolves nine required child views, one of which is wrapped as a nested
 * ItemApplyCardStatusBinding. Lookups run in a fixed order, and the first missing id ends the
 * search with an exception naming it. The resulting object only holds references to the views it
 * found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Views of activity_permanent_spending_state: the income-update request steps, result date, information and remark (PermanentSpendingStateActivity).
 */
public final class ActivityPermanentSpendingStateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvHeader;

    /**
     * Nested binding for the step layout. It is built only after every other view of this screen
     * has been found.
     */
    @NonNull
    public final ItemApplyCardStatusBinding layoutStep;

    /**
     * A ConstraintLayout Group: a visibility set on it is applied to all the views it references
     * in the layout, so those views show or hide together.
     */
    @NonNull
    public final Group grDateResult;

    @NonNull
    public final AppCompatTextView tvDateResult;

    @NonNull
    public final ConstraintLayout clInformation;

    @NonNull
    public final AppCompatTextView tvInformation;

    @NonNull
    public final AppCompatTextView tvRemark;

    @NonNull
    public final AppCompatTextView tvRemarkValue;

    @NonNull
    public final View vDivider;

    public ActivityPermanentSpendingStateBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvHeader, @NonNull ItemApplyCardStatusBinding layoutStep, @NonNull Group grDateResult, @NonNull AppCompatTextView tvDateResult, @NonNull ConstraintLayout clInformation, @NonNull AppCompatTextView tvInformation, @NonNull AppCompatTextView tvRemark, @NonNull AppCompatTextView tvRemarkValue, @NonNull View vDivider) {
        this.rootView = rootView;
        this.tvHeader = tvHeader;
        this.layoutStep = layoutStep;
        this.grDateResult = grDateResult;
        this.tvDateResult = tvDateResult;
        this.clInformation = clInformation;
        this.tvInformation = tvInformation;
        this.tvRemark = tvRemark;
        this.tvRemarkValue = tvRemarkValue;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPermanentSpendingStateBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied as layout params.
        // This class has no form that attaches to a parent.
        return bind(inflater.inflate(R.layout.activity_permanent_spending_state, null, false));
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ActivityPermanentSpendingStateBinding bind(@NonNull View rootView) {
        // id always holds the id currently being searched for, so a break from the block below
        // reports exactly that view.
        int id;
        missingId: {
            id = R.id.tvHeader;
            AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) break missingId;
            id = R.id.layoutStep;
            // Found as a plain View and turned into a nested binding only at the return, once
            // every lookup here has passed.
            View layoutStep = ViewBindings.findChildViewById(rootView, id);
            if (layoutStep == null) break missingId;
            id = R.id.grDateResult;
            // Assigning to Group makes the runtime cast the result. A view with this id of another
            // type throws ClassCastException instead of counting as missing.
            Group grDateResult = ViewBindings.findChildViewById(rootView, id);
            if (grDateResult == null) break missingId;
            id = R.id.tvDateResult;
            AppCompatTextView tvDateResult = ViewBindings.findChildViewById(rootView, id);
            if (tvDateResult == null) break missingId;
            id = R.id.clInformation;
            ConstraintLayout clInformation = ViewBindings.findChildViewById(rootView, id);
            if (clInformation == null) break missingId;
            id = R.id.tvInformation;
            AppCompatTextView tvInformation = ViewBindings.findChildViewById(rootView, id);
            if (tvInformation == null) break missingId;
            id = R.id.tvRemark;
            AppCompatTextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) break missingId;
            id = R.id.tvRemarkValue;
            AppCompatTextView tvRemarkValue = ViewBindings.findChildViewById(rootView, id);
            if (tvRemarkValue == null) break missingId;
            id = R.id.vDivider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) break missingId;
            // The root cast needs a ConstraintLayout root. ItemApplyCardStatusBinding.bind runs
            // here, so its failures come after this class's own checks.
            return new ActivityPermanentSpendingStateBinding((ConstraintLayout) rootView, tvHeader, ItemApplyCardStatusBinding.bind(layoutStep), grDateResult, tvDateResult, clInformation, tvInformation, tvRemark, tvRemarkValue, vDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
