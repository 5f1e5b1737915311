/*
 * Inflates the detail row layout and wraps it. inflate builds the view tree and optionally adds it
 * to a parent. It then checks that each required descendant exists before returning an instance
 * that holds the root and five child views. A missing view ends in a NullPointerException naming
 * its resource. The top container and middle guideline are required but not stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrifen.app.R;

public final class DetailRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final TextView subText;

    @NonNull
    public final View divider;

    public DetailRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
            @NonNull TextView leftText, @NonNull TextView rightText, @NonNull TextView subText,
            @NonNull View divider) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.leftText = leftText;
        this.rightText = rightText;
        this.subText = subText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still uses a non-null parent to build layout params
        // for the root; attaching is done by hand below.
        View root = inflater.inflate(R.layout.item_row_detail, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException; the root is added before the lookups, so it is already in parent
        // if a later check fails.
        if (attachToParent) {
            parent.addView(root);
        }

        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each check stores the failing id and then breaks, so the throw below reports the first
        // missing view in lookup order, starting with clTop.
        missingId: {
            ConstraintLayout top;
            top = ViewBindings.findChildViewById(root, R.id.clTop);
            if (top == null) {
                id = R.id.clTop;
                break missingId;
            }
            Guideline middle;
            middle = ViewBindings.findChildViewById(root, R.id.glMiddle);
            if (middle == null) {
                id = R.id.glMiddle;
                break missingId;
            }
            ImageView arrow;
            arrow = ViewBindings.findChildViewById(root, R.id.ivArrow);
            if (arrow == null) {
                id = R.id.ivArrow;
                break missingId;
            }
            TextView leftText;
            leftText = ViewBindings.findChildViewById(root, R.id.tvLeft);
            if (leftText == null) {
                id = R.id.tvLeft;
                break missingId;
            }
            TextView rightText;
            rightText = ViewBindings.findChildViewById(root, R.id.tvRight);
            if (rightText == null) {
                id = R.id.tvRight;
                break missingId;
            }
            TextView subText;
            subText = ViewBindings.findChildViewById(root, R.id.tvSub);
            if (subText == null) {
                id = R.id.tvSub;
                break missingId;
            }
            View divider;
            divider = ViewBindings.findChildViewById(root, R.id.vDivider);
            if (divider == null) {
                id = R.id.vDivider;
                break missingId;
            }
            // The cast requires the inflated layout's root to be a ConstraintLayout.
            return new DetailRowBinding((ConstraintLayout) root, arrow, leftText, rightText, subText,
                    divider);
        }
        // Uses root's resources to turn the numeric id into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
