/*
 * Gives typed access to the views of layout_block_card_receipt. inflate builds the tree, and bind
 * finds the header, the card image, two text views and a FieldAmountView by id, then the
 * constructor stores them. The root can be inflated without a parent, or attached to a container
 * through the three-argument inflate.
 */
package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.FieldAmountView;
import com.zenrifen.core.widget.HeaderSlipView;

/**
 * Views of layout_block_card_receipt: the slip of a block or unblock that is saved as an image.
 */
public final class LayoutBlockCardReceiptBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final HeaderSlipView layoutHeaderSlip;

    @NonNull
    public final AppCompatImageView ivCard;

    @NonNull
    public final AppCompatTextView tvCardName;

    @NonNull
    public final AppCompatTextView tvCardNo;

    @NonNull
    public final FieldAmountView tvTransactionDate;

    /**
     * Stores the six arguments as given. Nothing is checked here.
     */
    public LayoutBlockCardReceiptBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderSlipView layoutHeaderSlip, @NonNull AppCompatImageView ivCard, @NonNull AppCompatTextView tvCardName, @NonNull AppCompatTextView tvCardNo, @NonNull FieldAmountView tvTransactionDate) {
        this.rootView = rootView;
        this.layoutHeaderSlip = layoutHeaderSlip;
        this.ivCard = ivCard;
        this.tvCardName = tvCardName;
        this.tvCardNo = tvCardNo;
        this.tvTransactionDate = tvTransactionDate;
    }

    /**
     * Typed as ConstraintLayout, narrower than the View that ViewBinding declares, so no cast is
     * needed.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root keeps no parent LayoutParams until a container adds
     * it.
     */
    @NonNull
    public static LayoutBlockCardReceiptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBlockCardReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that matching LayoutParams are built. Adding is done by
        // hand when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_block_card_receipt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static LayoutBlockCardReceiptBinding bind(@NonNull View rootView) {
        // Assigned before every lookup, so after a break it holds the id of the missing view.
        int id;
        // Lookups stop at the first view not found, in the order header, card image, name, number,
        // date. Only that first view is named.
        missingId: {
            id = R.id.layoutHeaderSlip;
            HeaderSlipView layoutHeaderSlip = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeaderSlip == null) {
                break missingId;
            }
            id = R.id.ivCard;
            AppCompatImageView ivCard = ViewBindings.findChildViewById(rootView, id);
            if (ivCard == null) {
                break missingId;
            }
            id = R.id.tvCardName;
            AppCompatTextView tvCardName = ViewBindings.findChildViewById(rootView, id);
            if (tvCardName == null) {
                break missingId;
            }
            id = R.id.tvCardNo;
            AppCompatTextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
            if (tvCardNo == null) {
                break missingId;
            }
            id = R.id.tvTransactionDate;
            FieldAmountView tvTransactionDate = ViewBindings.findChildViewById(rootView, id);
            if (tvTransactionDate == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new LayoutBlockCardReceiptBinding((ConstraintLayout) rootView, layoutHeaderSlip, ivCard, tvCardName, tvCardNo, tvTransactionDate);
        }
        // getResourceName gives the package:id/name form used in the message.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
