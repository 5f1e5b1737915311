/*
 * Wraps a view tree whose root is a ConstraintLayout. bind finds each required descendant by id in
 * a fixed order and, if all exist, returns an instance holding the card, two image views and a
 * text view. The first missing view stops the search and raises a NullPointerException naming its
 * resource. Two looked-up views, the body layout and the line, must be present but are not kept.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrifen.app.R;

public final class LogoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView cvLogo;

    @NonNull
    public final AppCompatImageView ivLogo;

    @NonNull
    public final AppCompatImageView ivRight;

    @NonNull
    public final AppCompatTextView tvTitleLeft;

    public LogoBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvLogo,
            @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView ivRight,
            @NonNull AppCompatTextView tvTitleLeft) {
        this.rootView = rootView;
        this.cvLogo = cvLogo;
        this.ivLogo = ivLogo;
        this.ivRight = ivRight;
        this.tvTitleLeft = tvTitleLeft;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Because clBody is searched first, a layout lacking both clBody and cvLogo is reported as
     * missing clBody.
     */
    @NonNull
    public static LogoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            ConstraintLayout clBody = ViewBindings.findChildViewById(rootView, R.id.clBody);
            if (clBody == null) {
                id = R.id.clBody;
                break missingId;
            }

            CardView cvLogo = ViewBindings.findChildViewById(rootView, R.id.cvLogo);
            if (cvLogo == null) {
                id = R.id.cvLogo;
                break missingId;
            }

            AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, R.id.ivLogo);
            if (ivLogo == null) {
                id = R.id.ivLogo;
                break missingId;
            }

            AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, R.id.ivRight);
            if (ivRight == null) {
                id = R.id.ivRight;
                break missingId;
            }

            AppCompatTextView tvTitleLeft = ViewBindings.findChildViewById(rootView, R.id.tvTitleLeft);
            if (tvTitleLeft == null) {
                id = R.id.tvTitleLeft;
                break missingId;
            }

            // Needed only for the presence check; no field or constructor argument receives it.
            View vLine = ViewBindings.findChildViewById(rootView, R.id.vLine);
            if (vLine == null) {
                id = R.id.vLine;
                break missingId;
            }

            // Once all lookups have passed, the cast fails with a ClassCastException if the given
            // root is not a ConstraintLayout.
            return new LogoBinding((ConstraintLayout) rootView, cvLogo, ivLogo, ivRight,
                    tvTitleLeft);
        }
        // id is set just before every break, so it names the view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
