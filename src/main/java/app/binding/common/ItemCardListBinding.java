/*
 * Binds one card row of a card list: inflate builds item_card_list under a CardView root, bind
 * finds its six exposed children and checks that one more container exists, and the caller sets
 * what the name, number, block, unblock date, info and favourite views show.
 */
package app.binding.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Views of item_card_list.
 */
public final class ItemCardListBinding implements ViewBinding {
    /**
     * The row root is the CardView itself, which getRoot returns.
     */
    @NonNull
    public final CardView rootView;

    @NonNull
    public final AppCompatImageView ivCardListInfo;

    @NonNull
    public final AppCompatImageView ivFavourite;

    @NonNull
    public final AppCompatTextView tvBlock;

    @NonNull
    public final AppCompatTextView tvCardListName;

    @NonNull
    public final AppCompatTextView tvCardListNo;

    @NonNull
    public final AppCompatTextView tvUnBlockDate;

    /**
     * Seven arguments, four of them AppCompatTextView; their order must match the fields, because
     * swapped text views would still compile.
     */
    public ItemCardListBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivCardListInfo, @NonNull AppCompatImageView ivFavourite, @NonNull AppCompatTextView tvBlock, @NonNull AppCompatTextView tvCardListName, @NonNull AppCompatTextView tvCardListNo, @NonNull AppCompatTextView tvUnBlockDate) {
        this.rootView = rootView;
        this.ivCardListInfo = ivCardListInfo;
        this.ivFavourite = ivFavourite;
        this.tvBlock = tvBlock;
        this.tvCardListName = tvCardListName;
        this.tvCardListNo = tvCardListNo;
        this.tvUnBlockDate = tvUnBlockDate;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true with a null parent throws NullPointerException at addView.
     */
    @NonNull
    public static ItemCardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_card_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ItemCardListBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so a break leaves it naming the view that failed; with
        // tvBlock missing, for example, the message ends in id/tvBlock.
        int id;
        missingId: {
            id = R.id.ivCardListInfo;
            AppCompatImageView ivCardListInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivCardListInfo == null) {
                break missingId;
            }
            id = R.id.ivFavourite;
            AppCompatImageView ivFavourite = ViewBindings.findChildViewById(rootView, id);
            if (ivFavourite == null) {
                break missingId;
            }
            id = R.id.tvBlock;
            AppCompatTextView tvBlock = ViewBindings.findChildViewById(rootView, id);
            if (tvBlock == null) {
                break missingId;
            }
            id = R.id.tvCardListName;
            AppCompatTextView tvCardListName = ViewBindings.findChildViewById(rootView, id);
            if (tvCardListName == null) {
                break missingId;
            }
            id = R.id.tvCardListNo;
            AppCompatTextView tvCardListNo = ViewBindings.findChildViewById(rootView, id);
            if (tvCardListNo == null) {
                break missingId;
            }
            id = R.id.tvUnBlockDate;
            AppCompatTextView tvUnBlockDate = ViewBindings.findChildViewById(rootView, id);
            if (tvUnBlockDate == null) {
                break missingId;
            }
            // clCardListInfo must be present for bind to succeed, yet it is not stored: the
            // binding has no field for it and the constructor takes no such argument.
            id = R.id.clCardListInfo;
            if (ViewBindings.<ConstraintLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The root is cast only after every check passes; a root that is not a CardView throws
            // ClassCastException here.
            return new ItemCardListBinding((CardView) rootView, ivCardListInfo, ivFavourite, tvBlock, tvCardListName, tvCardListNo, tvUnBlockDate);
        }
        // getResourceName returns the package:id/name form, which the message appends after its
        // fixed prefix.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
