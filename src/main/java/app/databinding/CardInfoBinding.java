/*
 * Binds one card page of the slider by finding its artwork, name, number and points views under a
 * given root and keeping them in final fields. bind checks each ID in a fixed order and stops at
 * the first one that is not found. It turns that ID into its resource name for the exception
 * message. Otherwise it builds the binding with the root cast to a ConstraintLayout. The
 * constructor alone does no lookup, so callers that already hold the views may use it directly.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Views of one card in the card slider (item_card_slider_view): art, name, number and a points row.
 */
public final class CardInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivCardArtwork;

    @NonNull
    public final ConstraintLayout layoutPoints;

    @NonNull
    public final AppCompatTextView tvCardName;

    @NonNull
    public final AppCompatTextView tvCardNumber;

    @NonNull
    public final AppCompatTextView tvPoints;

    @NonNull
    public final AppCompatTextView tvPointsLabel;

    @NonNull
    public final AppCompatTextView tvSubPoint;

    @NonNull
    public final AppCompatTextView tvSubPointsLabel;

    public CardInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivCardArtwork, @NonNull ConstraintLayout layoutPoints, @NonNull AppCompatTextView tvCardName, @NonNull AppCompatTextView tvCardNumber, @NonNull AppCompatTextView tvPoints, @NonNull AppCompatTextView tvPointsLabel, @NonNull AppCompatTextView tvSubPoint, @NonNull AppCompatTextView tvSubPointsLabel) {
        this.rootView = rootView;
        this.ivCardArtwork = ivCardArtwork;
        this.layoutPoints = layoutPoints;
        this.tvCardName = tvCardName;
        this.tvCardNumber = tvCardNumber;
        this.tvPoints = tvPoints;
        this.tvPointsLabel = tvPointsLabel;
        this.tvSubPoint = tvSubPoint;
        this.tvSubPointsLabel = tvSubPointsLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static CardInfoBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when the labeled block is left by break it holds the ID
        // of the view that was not found.
        int id;
        // The labeled block is a single exit for every failed lookup: a break skips the return and
        // falls through to the throw below.
        missingId: {
            id = R.id.ivCardArtwork;
            // findChildViewById searches below rootView, so the views may sit deeper in the layout
            // than its direct children.
            AppCompatImageView ivCardArtwork = ViewBindings.findChildViewById(rootView, id);
            if (ivCardArtwork == null) {
                break missingId;
            }
            id = R.id.layoutPoints;
            ConstraintLayout layoutPoints = ViewBindings.findChildViewById(rootView, id);
            if (layoutPoints == null) {
                break missingId;
            }
            id = R.id.tvCardName;
            AppCompatTextView tvCardName = ViewBindings.findChildViewById(rootView, id);
            if (tvCardName == null) {
                break missingId;
            }
            id = R.id.tvCardNumber;
            AppCompatTextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCardNumber == null) {
                break missingId;
            }
            id = R.id.tvPoints;
            AppCompatTextView tvPoints = ViewBindings.findChildViewById(rootView, id);
            if (tvPoints == null) {
                break missingId;
            }
            id = R.id.tvPointsLabel;
            AppCompatTextView tvPointsLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPointsLabel == null) {
                break missingId;
            }
            id = R.id.tvSubPoint;
            AppCompatTextView tvSubPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvSubPoint == null) {
                break missingId;
            }
            id = R.id.tvSubPointsLabel;
            AppCompatTextView tvSubPointsLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSubPointsLabel == null) {
                break missingId;
            }
            // The cast assumes the layout's root view is a ConstraintLayout; a different root type
            // would throw ClassCastException here rather than the missing-view error.
            return new CardInfoBinding((ConstraintLayout) rootView, ivCardArtwork, layoutPoints, tvCardName, tvCardNumber, tvPoints, tvPointsLabel, tvSubPoint, tvSubPointsLabel);
        }
        // Example: if tvPoints is absent, the first four lookups succeed and id ends as
        // R.id.tvPoints. The message then ends with that view's full resource name, in the form
        // package:id/tvPoints.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
