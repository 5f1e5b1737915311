/*
 * Binds one card page: the card artwork, an activate bar with its own button, and a banner with a
 * second button, a title, a description and card info text. inflate creates the view from
 * item_card_page and optionally adds it to the parent. It then hands the view to bind, which looks
 * up each required view in a fixed order and throws on the first one that is absent. The fields
 * are final, so a binding always points at the views of one inflated page.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Binds item_card_page: one card page: the card artwork with an activate bar over it.
 */
public final class CardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * btnActivate belongs to the activate bar, while btActivate below has its own separate ID, so
     * the two names must not be swapped.
     */
    @NonNull
    public final AppCompatButton btnActivate;

    @NonNull
    public final AppCompatImageView ivCardArtwork;

    @NonNull
    public final LinearLayout layoutActivate;

    /** The banner's button, title and text on the card pages of NewCardPageAdapter. */
    @NonNull
    public final AppCompatButton btActivate;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvViewCardInfo;

    public CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnActivate, @NonNull AppCompatImageView ivCardArtwork, @NonNull LinearLayout layoutActivate, @NonNull AppCompatButton btActivate, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvViewCardInfo) {
        this.rootView = rootView;
        this.btnActivate = btnActivate;
        this.ivCardArtwork = ivCardArtwork;
        this.layoutActivate = layoutActivate;
        this.btActivate = btActivate;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.tvViewCardInfo = tvViewCardInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Inflates a page for parent without adding it; the pager adapter adds it itself. */
    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToParent false so that bind receives the page's
        // own root. Inflating attached would return the parent instead, and the ConstraintLayout
        // cast in bind would fail.
        View root = inflater.inflate(R.layout.item_card_page, parent, false);
        // Passing true needs a non-null parent, since the view is added to it here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        // id starts at 0 only to give it a value; every path that reaches the throw has first set
        // it to a real ID.
        int id = 0;
        missingId: {
            id = R.id.btnActivate;
            AppCompatButton btnActivate = ViewBindings.findChildViewById(rootView, id);
            if (btnActivate == null) break missingId;
            id = R.id.ivCardArtwork;
            AppCompatImageView ivCardArtwork = ViewBindings.findChildViewById(rootView, id);
            if (ivCardArtwork == null) break missingId;
            id = R.id.layoutActivate;
            LinearLayout layoutActivate = ViewBindings.findChildViewById(rootView, id);
            if (layoutActivate == null) break missingId;
            id = R.id.btActivate;
            AppCompatButton btActivate = ViewBindings.findChildViewById(rootView, id);
            if (btActivate == null) break missingId;
            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.tvDescription;
            AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) break missingId;
            id = R.id.tvViewCardInfo;
            AppCompatTextView tvViewCardInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvViewCardInfo == null) break missingId;
            // All seven lookups succeeded. The root is cast to ConstraintLayout, which holds only
            // when item_card_page has that root type.
            return new CardItemBinding((ConstraintLayout) rootView, btnActivate, ivCardArtwork, layoutActivate, btActivate, tvTitle, tvDescription, tvViewCardInfo);
        }
        // Example: if layoutActivate is absent, btnActivate and ivCardArtwork are found and id is
        // R.id.layoutActivate at the break. getResourceName then turns that ID into the name shown
        // in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
