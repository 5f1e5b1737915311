/*
 * Binds layout_request_card: a ConstraintLayout root with title and description text, a close
 * image, an image, a button label and a next image. inflate creates the tree and hands it to bind,
 * which resolves the six children by id and builds the binding only when all exist. Several fields
 * are named differently from the ids they are bound from, so searching the layout by field name
 * will not find them.
 */
package databinding;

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

/**
 * Views of layout_request_card, the banner that offers to request or activate a physical card.
 */
public final class LayoutRequestCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound from R.id.tvTitle, not from an id named titleText.
     */
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Bound from R.id.tvDescription.
     */
    @NonNull
    public final AppCompatTextView descriptionText;

    /**
     * Bound from R.id.btnClose; renaming that id in the layout requires changing the lookup in
     * bind too.
     */
    @NonNull
    public final AppCompatImageView dismissButton;

    @NonNull
    public final AppCompatImageView ivImage;

    @NonNull
    public final AppCompatTextView tvButton;

    @NonNull
    public final AppCompatImageView btnNext;

    /**
     * Parameter order is title, description, dismiss, image, button text, next; three
     * AppCompatImageView and three AppCompatTextView parameters interleave, so swapping two of the
     * same type compiles silently.
     */
    public LayoutRequestCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView descriptionText, @NonNull AppCompatImageView dismissButton, @NonNull AppCompatImageView ivImage, @NonNull AppCompatTextView tvButton, @NonNull AppCompatImageView btnNext) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.dismissButton = dismissButton;
        this.ivImage = ivImage;
        this.tvButton = tvButton;
        this.btnNext = btnNext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRequestCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRequestCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_request_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static LayoutRequestCardBinding bind(@NonNull View rootView) {
        // Lookups follow the constructor order; the thrown message names the resource id, such as
        // id/btnClose, not the field name dismissButton.
        int id;
        missingId: {
            id = R.id.tvTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.tvDescription;
            AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.btnClose;
            AppCompatImageView dismissButton = ViewBindings.findChildViewById(rootView, id);
            if (dismissButton == null) {
                break missingId;
            }
            id = R.id.ivImage;
            AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.tvButton;
            AppCompatTextView tvButton = ViewBindings.findChildViewById(rootView, id);
            if (tvButton == null) {
                break missingId;
            }
            id = R.id.btnNext;
            AppCompatImageView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }
            // The root cast throws ClassCastException unless the layout root is a
            // ConstraintLayout.
            return new LayoutRequestCardBinding((ConstraintLayout) rootView, titleText, descriptionText, dismissButton, ivImage, tvButton, btnNext);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
