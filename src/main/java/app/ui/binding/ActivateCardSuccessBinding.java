/*
 * Holds typed references to the nine views of activity_activate_card_success under its
 * ConstraintLayout root, including a HeaderSlipView and three ItemRowView rows. inflate creates
 * the layout and passes it to bind. bind looks each view up in field order and gives up at the
 * earliest absent id. A layout edit that drops or renames an id therefore fails when the binding
 * is made, rather than when the view is first used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.HeaderSlipView;
import com.zenrifen.core.widget.ItemRowView;

/** View binding of the activation success screen: the slip header, the card, its type, number and date, and the ATM PIN and close buttons. */
public final class ActivateCardSuccessBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The header widget is bound by its own class, with no nested binding around it.
     */
    @NonNull
    public final HeaderSlipView layoutHeaderSlip;

    @NonNull
    public final AppCompatImageView ivCard;

    @NonNull
    public final AppCompatTextView tvCardName;

    @NonNull
    public final AppCompatTextView tvCardNo;

    @NonNull
    public final ItemRowView tvCardType;

    @NonNull
    public final ItemRowView tvCardNumber;

    @NonNull
    public final ItemRowView tvTransactionDate;

    @NonNull
    public final Button btnSettingAtmPin;

    @NonNull
    public final Button btnClose;

    public ActivateCardSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderSlipView layoutHeaderSlip, @NonNull AppCompatImageView ivCard, @NonNull AppCompatTextView tvCardName, @NonNull AppCompatTextView tvCardNo, @NonNull ItemRowView tvCardType, @NonNull ItemRowView tvCardNumber, @NonNull ItemRowView tvTransactionDate, @NonNull Button btnSettingAtmPin, @NonNull Button btnClose) {
        this.rootView = rootView;
        this.layoutHeaderSlip = layoutHeaderSlip;
        this.ivCard = ivCard;
        this.tvCardName = tvCardName;
        this.tvCardNo = tvCardNo;
        this.tvCardType = tvCardType;
        this.tvCardNumber = tvCardNumber;
        this.tvTransactionDate = tvTransactionDate;
        this.btnSettingAtmPin = btnSettingAtmPin;
        this.btnClose = btnClose;
    }

    /**
     * Returns the root as a ConstraintLayout, narrowing ViewBinding's View return type.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivateCardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_* attributes are ignored and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivateCardSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the call returns the layout's root instead of the parent. The
        // parent only receives the view in the step below, and only when attachToParent is set.
        View root = inflater.inflate(R.layout.activity_activate_card_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static ActivateCardSuccessBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, which is what missing() reports.
        int id = 0;
        id = R.id.layoutHeaderSlip;
        // ViewBindings.findChildViewById is generic, so the found view comes back already typed as
        // HeaderSlipView. A view of another class under this id would throw ClassCastException.
        HeaderSlipView layoutHeaderSlip = ViewBindings.findChildViewById(rootView, id);
        if (layoutHeaderSlip == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivCard;
        AppCompatImageView ivCard = ViewBindings.findChildViewById(rootView, id);
        if (ivCard == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvCardName;
        AppCompatTextView tvCardName = ViewBindings.findChildViewById(rootView, id);
        if (tvCardName == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvCardNo;
        AppCompatTextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
        if (tvCardNo == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvCardType;
        ItemRowView tvCardType = ViewBindings.findChildViewById(rootView, id);
        if (tvCardType == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvCardNumber;
        ItemRowView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
        if (tvCardNumber == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvTransactionDate;
        ItemRowView tvTransactionDate = ViewBindings.findChildViewById(rootView, id);
        if (tvTransactionDate == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnSettingAtmPin;
        Button btnSettingAtmPin = ViewBindings.findChildViewById(rootView, id);
        if (btnSettingAtmPin == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnClose;
        Button btnClose = ViewBindings.findChildViewById(rootView, id);
        if (btnClose == null) {
            throw missing(rootView, id);
        }
        // All nine lookups have passed by this point. The root must still be a ConstraintLayout,
        // or the cast throws ClassCastException.
        return new ActivateCardSuccessBinding((ConstraintLayout) rootView, layoutHeaderSlip, ivCard, tvCardName, tvCardNo, tvCardType, tvCardNumber, tvTransactionDate, btnSettingAtmPin, btnClose);
    }

    private static NullPointerException missing(View rootView, int id) {
        // Puts the resource name, such as package:id/btnClose, into the message instead of the
        // bare integer id.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
