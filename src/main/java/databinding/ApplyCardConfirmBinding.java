/*
 * Inflates activity_apply_card_confirm or binds an existing root, then checks twenty child ids
 * under it in a fixed order. Ten of the views found become fields, among them a
 * SlideToConfirmButton and an ItemRowView. The other ten are only tested for presence and then
 * dropped, so the layout must still contain them even though the binding gives no way to reach
 * them. Any absent id ends bind with a NullPointerException naming that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.ItemRowView;
import com.zenrifen.core.widget.SlideToConfirmButton;

/**
 * Views of activity_apply_card_confirm.
 */
public final class ApplyCardConfirmBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SlideToConfirmButton btnNext;

    /**
     * A ConstraintLayout nested inside the root, separate from rootView.
     */
    @NonNull
    public final ConstraintLayout clFee;

    @NonNull
    public final AppCompatImageView ivCard;

    @NonNull
    public final LinearLayoutCompat layoutAddress;

    @NonNull
    public final AppCompatTextView tvAddress;

    @NonNull
    public final AppCompatTextView tvAddressTitle;

    @NonNull
    public final AppCompatTextView tvCardName;

    @NonNull
    public final AppCompatTextView tvContact;

    @NonNull
    public final AppCompatTextView tvTermAndCondition;

    @NonNull
    public final ItemRowView vName;

    /**
     * Takes only the ten stored views; callers who build it directly skip every presence check
     * done in bind.
     */
    public ApplyCardConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull SlideToConfirmButton btnNext, @NonNull ConstraintLayout clFee, @NonNull AppCompatImageView ivCard, @NonNull LinearLayoutCompat layoutAddress, @NonNull AppCompatTextView tvAddress, @NonNull AppCompatTextView tvAddressTitle, @NonNull AppCompatTextView tvCardName, @NonNull AppCompatTextView tvContact, @NonNull AppCompatTextView tvTermAndCondition, @NonNull ItemRowView vName) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.clFee = clFee;
        this.ivCard = ivCard;
        this.layoutAddress = layoutAddress;
        this.tvAddress = tvAddress;
        this.tvAddressTitle = tvAddressTitle;
        this.tvCardName = tvCardName;
        this.tvContact = tvContact;
        this.tvTermAndCondition = tvTermAndCondition;
        this.vName = vName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApplyCardConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated without a parent, so it carries no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ApplyCardConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives container layout params without attaching;
        // addView below attaches only on request and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_apply_card_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ApplyCardConfirmBinding bind(@NonNull View rootView) {
        // id always names the lookup in progress; e.g. if all ten stored views exist but tvChannel
        // is absent, the break leaves id = R.id.tvChannel and the message names it.
        int id;
        missingId: {
            id = R.id.btnNext;
            // findChildViewById is generic, so the type comes from the assignment; if the view
            // with this id is not a SlideToConfirmButton, the failure is a ClassCastException here
            // rather than the missing-view exception.
            SlideToConfirmButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }
            id = R.id.clFee;
            ConstraintLayout clFee = ViewBindings.findChildViewById(rootView, id);
            if (clFee == null) {
                break missingId;
            }
            id = R.id.ivCard;
            AppCompatImageView ivCard = ViewBindings.findChildViewById(rootView, id);
            if (ivCard == null) {
                break missingId;
            }
            id = R.id.layoutAddress;
            LinearLayoutCompat layoutAddress = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddress == null) {
                break missingId;
            }
            id = R.id.tvAddress;
            AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }
            id = R.id.tvAddressTitle;
            AppCompatTextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressTitle == null) {
                break missingId;
            }
            id = R.id.tvCardName;
            AppCompatTextView tvCardName = ViewBindings.findChildViewById(rootView, id);
            if (tvCardName == null) {
                break missingId;
            }
            id = R.id.tvContact;
            AppCompatTextView tvContact = ViewBindings.findChildViewById(rootView, id);
            if (tvContact == null) {
                break missingId;
            }
            id = R.id.tvTermAndCondition;
            AppCompatTextView tvTermAndCondition = ViewBindings.findChildViewById(rootView, id);
            if (tvTermAndCondition == null) {
                break missingId;
            }
            id = R.id.vName;
            ItemRowView vName = ViewBindings.findChildViewById(rootView, id);
            if (vName == null) {
                break missingId;
            }
            // From here on the views are only tested, not kept; the explicit type argument fixes T
            // because no variable takes the result, and each id must still exist or bind fails
            // like it does for the stored ones.
            id = R.id.clCardInfo;
            if (ViewBindings.<ConstraintLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.edtAmount;
            if (ViewBindings.<AppCompatEditText>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.layoutCardLock;
            if (ViewBindings.<ConstraintLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tvChannel;
            if (ViewBindings.<AppCompatTextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tvConditionTitle;
            if (ViewBindings.<AppCompatTextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tvDataList;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tvFeeTitle;
            if (ViewBindings.<AppCompatTextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tvTitleCardFee;
            if (ViewBindings.<AppCompatTextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.vDivider;
            // Checked as a plain View, so a widget of any type with this id passes.
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // Reached only when all twenty ids resolve; the ten presence-only views are not passed
            // on, and the root must be a ConstraintLayout for the cast.
            return new ApplyCardConfirmBinding((ConstraintLayout) rootView, btnNext, clFee, ivCard, layoutAddress, tvAddress, tvAddressTitle, tvCardName, tvContact, tvTermAndCondition, vName);
        }
        // Only reached via break; the message names exactly one id, the first missing one in
        // lookup order.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
