/*
 * Holds the views of the point transfer summary layout: the header slip, eight FieldAmountView
 * rows and one button. Each view is found once by id right after inflating. A missing id makes the
 * constructor throw NullPointerException naming it, so a constructed binding has every field set.
 * The root must be a ConstraintLayout, since the constructor casts it.
 */
package com.zenrifen.pointtransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.FieldAmountView;
import com.zenrifen.core.widget.HeaderSlipView;

/**
 * Views of activity_summary_point_transfer. btnCreateReceipt is the layout's btnFinish, the one
 * button under the slip.
 */
public final class ActivitySummaryPointTransferBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final HeaderSlipView layoutHeaderSlip;
    @NonNull public final FieldAmountView tvTransferFrom;
    @NonNull public final FieldAmountView tvTransferFromCardNumber;
    @NonNull public final FieldAmountView tvTransferPoints;
    @NonNull public final FieldAmountView tvTransferFromBalance;
    @NonNull public final FieldAmountView tvTransferTo;
    @NonNull public final FieldAmountView tvTransferToCardNumber;
    @NonNull public final FieldAmountView tvTransferToBalance;
    @NonNull public final FieldAmountView tvTransactionDate;
    @NonNull public final Button btnCreateReceipt;

    private ActivitySummaryPointTransferBinding(@NonNull View root) {
        // Throws ClassCastException if the layout's top element is not a ConstraintLayout.
        rootView = (ConstraintLayout) root;
        layoutHeaderSlip = find(root, R.id.layoutHeaderSlip);
        tvTransferFrom = find(root, R.id.tvTransferFrom);
        tvTransferFromCardNumber = find(root, R.id.tvTransferFromCardNumber);
        tvTransferPoints = find(root, R.id.tvTransferPoints);
        tvTransferFromBalance = find(root, R.id.tvTransferFromBalance);
        tvTransferTo = find(root, R.id.tvTransferTo);
        tvTransferToCardNumber = find(root, R.id.tvTransferToCardNumber);
        tvTransferToBalance = find(root, R.id.tvTransferToBalance);
        tvTransactionDate = find(root, R.id.tvTransactionDate);
        // Looked up last, so a layout without btnFinish fails only after all the rows above were
        // found. Its field name does not affect which id is searched.
        btnCreateReceipt = find(root, R.id.btnFinish);
    }

    /** Throws NullPointerException naming a required view that the layout lacks. */
    private static <T extends View> T find(View root, int id) {
        // Searches below root only, and returns null when no descendant has the id.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The resource name gives the id's readable form in the message, for example ending in
            // id/btnFinish.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySummaryPointTransferBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent and not attached. The caller must attach getRoot() before the
        // views are laid out on screen.
        return new ActivitySummaryPointTransferBinding(inflater.inflate(R.layout.activity_summary_point_transfer, null, false));
    }
}
