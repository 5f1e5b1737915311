/*
 * Holds the views of the create point transfer layout, each found once after inflating. inflate
 * builds the layout without a parent. The constructor looks up every listed id and throws if one
 * is absent, so a binding that exists has all its fields set. The root is cast to
 * ConstraintLayout, so the layout's top element must be one.
 */
package com.zenrifen.pointtransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.AmountEditText;

/** Views of activity_create_point_transfer: both cards, the sender's points, the points field and the two buttons. */
public final class ActivityCreatePointTransferBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final AppCompatTextView tvPoint;
    @NonNull public final AppCompatImageView ivTransferFrom;
    @NonNull public final AppCompatTextView tvSenderCardNo;
    @NonNull public final AppCompatTextView tvSenderName;
    @NonNull public final AppCompatImageView ivTransferTo;
    @NonNull public final AppCompatTextView tvReceiverCardNo;
    @NonNull public final AppCompatTextView tvReceiverName;
    @NonNull public final AmountEditText edtPoint;
    @NonNull public final Button btnBack;
    @NonNull public final Button btnNext;

    private ActivityCreatePointTransferBinding(@NonNull View root) {
        // Throws ClassCastException if the layout's root is some other view type.
        rootView = (ConstraintLayout) root;
        // Lookups run in this order, and the first absent id throws, so only that one is named
        // when several are missing.
        tvPoint = find(root, R.id.tvPoint);
        ivTransferFrom = find(root, R.id.ivTransferFrom);
        tvSenderCardNo = find(root, R.id.tvSenderCardNo);
        tvSenderName = find(root, R.id.tvSenderName);
        ivTransferTo = find(root, R.id.ivTransferTo);
        tvReceiverCardNo = find(root, R.id.tvReceiverCardNo);
        tvReceiverName = find(root, R.id.tvReceiverName);
        edtPoint = find(root, R.id.edtPoint);
        btnBack = find(root, R.id.btnBack);
        btnNext = find(root, R.id.btnNext);
    }

    /** Throws NullPointerException naming a required view that the layout lacks. */
    private static <T extends View> T find(View root, int id) {
        // Searches the views below root, not root itself, and returns null when no view has the
        // id.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName turns the int id into its package:type/name form, so the message
            // ends in something like id/edtPoint rather than a bare number.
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
    public static ActivityCreatePointTransferBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes give no layout params. The caller
        // attaches getRoot() itself, for example as the screen's content.
        return new ActivityCreatePointTransferBinding(inflater.inflate(R.layout.activity_create_point_transfer, null, false));
    }
}
