/*
 * Inflates layout activity_atm_pin_receipt and binds six views beneath its root into final fields:
 * a Button, a HeaderSlipView, a ShapeableImageView, a RecyclerView and two AppCompatTextViews.
 * Both inflate overloads funnel into bind, which looks each view up by ID and builds the binding
 * only when all six are found. getRoot returns the layout's ConstraintLayout root.
 */
package binding;

import com.zenrifen.app.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zenrifen.core.widget.HeaderSlipView;

public final class HeaderListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final HeaderSlipView headerSlip;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    public HeaderListBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button actionButton,
            @NonNull HeaderSlipView headerSlip, @NonNull ShapeableImageView avatarImage,
            @NonNull RecyclerView recyclerList, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.headerSlip = headerSlip;
        this.avatarImage = avatarImage;
        this.recyclerList = recyclerList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root stays unattached and its layout_ attributes get no
     * parent-generated LayoutParams.
     */
    @NonNull
    public static HeaderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent, and
        // bind needs that root to cast to ConstraintLayout; a non-null parent still supplies the
        // LayoutParams.
        View root = inflater.inflate(R.layout.activity_atm_pin_receipt, parent, false);
        // Attachment is done here by hand; when attachToParent is true, parent must be non-null,
        // because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static HeaderListBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so after a break it holds the ID that failed. For
        // example, if btnClose is found but headerSlipView is not, the message names
        // headerSlipView.
        int id;
        missingId: {
            id = R.id.btnClose;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) break missingId;
            id = R.id.headerSlipView;
            HeaderSlipView headerSlipView = ViewBindings.findChildViewById(rootView, id);
            if (headerSlipView == null) break missingId;
            id = R.id.ivCardArtwork;
            ShapeableImageView ivCardArtwork = ViewBindings.findChildViewById(rootView, id);
            if (ivCardArtwork == null) break missingId;
            id = R.id.rvSlipList;
            RecyclerView rvSlipList = ViewBindings.findChildViewById(rootView, id);
            if (rvSlipList == null) break missingId;
            id = R.id.tvCardName;
            AppCompatTextView tvCardName = ViewBindings.findChildViewById(rootView, id);
            if (tvCardName == null) break missingId;
            id = R.id.tvCardNumber;
            AppCompatTextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCardNumber == null) break missingId;
            // The six views map in order onto actionButton, headerSlip, avatarImage, recyclerList,
            // titleText and subtitleText. The cast throws ClassCastException if the root is not a
            // ConstraintLayout.
            return new HeaderListBinding((ConstraintLayout) rootView, btnClose, headerSlipView, ivCardArtwork, rvSlipList, tvCardName, tvCardNumber);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
