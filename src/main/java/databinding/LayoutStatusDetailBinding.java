/*
 * Binds layout_status_detail: a ConstraintLayout root with a ShapeableImageView for card artwork
 * and six text views for card name, status, two dates, a note and a points label. inflate builds
 * the tree from the layout resource, optionally attaches it, and calls bind; bind finds the seven
 * children by id in declaration order and throws NullPointerException naming the first one absent,
 * so a binding only ever holds non-null views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.zenrifen.app.R;

/**
 * Views of layout_status_detail.
 */
public final class LayoutStatusDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed ShapeableImageView from the Material library, unlike the AppCompatImageView artwork in
     * LayoutPaybillSummaryBinding; the view with this id must be that class or bind throws
     * ClassCastException.
     */
    @NonNull
    public final ShapeableImageView ivCardArtwork;

    @NonNull
    public final AppCompatTextView tvCardName;

    @NonNull
    public final AppCompatTextView tvCardStatus;

    /**
     * tvDateApply and tvDateConsider are separate views with their own ids; both are required.
     */
    @NonNull
    public final AppCompatTextView tvDateApply;

    @NonNull
    public final AppCompatTextView tvDateConsider;

    @NonNull
    public final AppCompatTextView tvNote;

    @NonNull
    public final AppCompatTextView tvSubPointsLabel;

    /**
     * Eight parameters; after the image, the six AppCompatTextView arguments share a type, so
     * their order must match the one bind uses.
     */
    public LayoutStatusDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivCardArtwork, @NonNull AppCompatTextView tvCardName, @NonNull AppCompatTextView tvCardStatus, @NonNull AppCompatTextView tvDateApply, @NonNull AppCompatTextView tvDateConsider, @NonNull AppCompatTextView tvNote, @NonNull AppCompatTextView tvSubPointsLabel) {
        this.rootView = rootView;
        this.ivCardArtwork = ivCardArtwork;
        this.tvCardName = tvCardName;
        this.tvCardStatus = tvCardStatus;
        this.tvDateApply = tvDateApply;
        this.tvDateConsider = tvDateConsider;
        this.tvNote = tvNote;
        this.tvSubPointsLabel = tvSubPointsLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutStatusDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a null parent with attachToParent true throws NullPointerException at addView; with
     * false, the parent only informs the root's layout params.
     */
    @NonNull
    public static LayoutStatusDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_status_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static LayoutStatusDetailBinding bind(@NonNull View rootView) {
        // Seven lookups run in order from ivCardArtwork to tvSubPointsLabel; e.g. if only tvNote
        // is absent, the first five succeed, id is R.id.tvNote at the break, and the message names
        // tvNote.
        int id;
        missingId: {
            id = R.id.ivCardArtwork;
            ShapeableImageView ivCardArtwork = ViewBindings.findChildViewById(rootView, id);
            if (ivCardArtwork == null) {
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
            id = R.id.tvDateApply;
            AppCompatTextView tvDateApply = ViewBindings.findChildViewById(rootView, id);
            if (tvDateApply == null) {
                break missingId;
            }
            id = R.id.tvDateConsider;
            AppCompatTextView tvDateConsider = ViewBindings.findChildViewById(rootView, id);
            if (tvDateConsider == null) {
                break missingId;
            }
            id = R.id.tvNote;
            AppCompatTextView tvNote = ViewBindings.findChildViewById(rootView, id);
            if (tvNote == null) {
                break missingId;
            }
            id = R.id.tvSubPointsLabel;
            AppCompatTextView tvSubPointsLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSubPointsLabel == null) {
                break missingId;
            }
            // The root cast requires the layout's root element to be a ConstraintLayout.
            return new LayoutStatusDetailBinding((ConstraintLayout) rootView, ivCardArtwork, tvCardName, tvCardStatus, tvDateApply, tvDateConsider, tvNote, tvSubPointsLabel);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
