/*
 * Inflates activity_view_card_info or binds an existing root, locating a card image, five
 * CardInfoDetailsView rows and a text view under it. Every inflate path ends in bind, which checks
 * the seven views in a fixed order and throws a NullPointerException naming the first absent one,
 * so a binding that is returned has every field set. getRoot hands back the same ConstraintLayout
 * that bind received.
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
import com.zenrifen.cardinfo.widget.CardInfoDetailsView;

/**
 * Views of activity_view_card_info: the card with its name, type, number, expiry and CVV rows.
 */
public final class ActivityViewCardInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivCardArtwork;

    @NonNull
    public final CardInfoDetailsView cardNameView;

    @NonNull
    public final CardInfoDetailsView cardTypeView;

    @NonNull
    public final CardInfoDetailsView cardNumberView;

    @NonNull
    public final CardInfoDetailsView expireDateView;

    @NonNull
    public final CardInfoDetailsView cvvView;

    @NonNull
    public final AppCompatTextView tvCopyClipboard;

    public ActivityViewCardInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivCardArtwork, @NonNull CardInfoDetailsView cardNameView, @NonNull CardInfoDetailsView cardTypeView, @NonNull CardInfoDetailsView cardNumberView, @NonNull CardInfoDetailsView expireDateView, @NonNull CardInfoDetailsView cvvView, @NonNull AppCompatTextView tvCopyClipboard) {
        this.rootView = rootView;
        this.ivCardArtwork = ivCardArtwork;
        this.cardNameView = cardNameView;
        this.cardTypeView = cardTypeView;
        this.cardNumberView = cardNumberView;
        this.expireDateView = expireDateView;
        this.cvvView = cvvView;
        this.tvCopyClipboard = tvCopyClipboard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityViewCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unparented and without container layout params; the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityViewCardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the parent only supplies layout params and the layout's own
        // root is returned; addView below does the attaching and needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_view_card_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ActivityViewCardInfoBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; the exception message resolves it to a resource
        // name, so a layout missing only cvvView fails with the name of cvvView.
        int id;
        missingId: {
            id = R.id.ivCardArtwork;
            // findChildViewById searches below the root, not the root itself, and returns null
            // when nothing matches, which is what drives each break.
            AppCompatImageView ivCardArtwork = ViewBindings.findChildViewById(rootView, id);
            if (ivCardArtwork == null) {
                break missingId;
            }
            id = R.id.cardNameView;
            CardInfoDetailsView cardNameView = ViewBindings.findChildViewById(rootView, id);
            if (cardNameView == null) {
                break missingId;
            }
            id = R.id.cardTypeView;
            CardInfoDetailsView cardTypeView = ViewBindings.findChildViewById(rootView, id);
            if (cardTypeView == null) {
                break missingId;
            }
            id = R.id.cardNumberView;
            CardInfoDetailsView cardNumberView = ViewBindings.findChildViewById(rootView, id);
            if (cardNumberView == null) {
                break missingId;
            }
            // The rows are checked in the order the constructor takes them; only the first missing
            // one is reported, so adding it back may reveal the next.
            id = R.id.expireDateView;
            CardInfoDetailsView expireDateView = ViewBindings.findChildViewById(rootView, id);
            if (expireDateView == null) {
                break missingId;
            }
            id = R.id.cvvView;
            CardInfoDetailsView cvvView = ViewBindings.findChildViewById(rootView, id);
            if (cvvView == null) {
                break missingId;
            }
            id = R.id.tvCopyClipboard;
            AppCompatTextView tvCopyClipboard = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyClipboard == null) {
                break missingId;
            }
            // The cast requires the root to be a ConstraintLayout; any other root type fails here
            // with ClassCastException rather than the missing-view error.
            return new ActivityViewCardInfoBinding((ConstraintLayout) rootView, ivCardArtwork, cardNameView, cardTypeView, cardNumberView, expireDateView, cvvView, tvCopyClipboard);
        }
        // Reached only through a break, never after the return above.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
