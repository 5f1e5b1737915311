/*
 * Gives typed access to the card picker sheet. inflate builds
 * R.layout.fragment_select_card_bottom_sheet and passes its root to bind, which finds the close
 * icon, the card list and the title in that order. The binding is constructed only when all three
 * are found; otherwise bind throws naming the first id that failed. Only the three-argument
 * inflate is offered, so callers always supply parent and the attach flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Binds fragment_select_card_bottom_sheet: the card picker sheet: title, close icon, divider and the card list.
 */
public final class SelectCardBottomSheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivSelectCardClose;

    /**
     * Only the list view itself; no adapter or layout manager is set here, and a RecyclerView
     * shows nothing until the caller supplies both.
     */
    @NonNull
    public final RecyclerView rvSelectCardList;

    @NonNull
    public final AppCompatTextView tvSelectCard;

    public SelectCardBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivSelectCardClose, @NonNull RecyclerView rvSelectCardList, @NonNull AppCompatTextView tvSelectCard) {
        this.rootView = rootView;
        this.ivSelectCardClose = ivSelectCardClose;
        this.rvSelectCardList = rvSelectCardList;
        this.tvSelectCard = tvSelectCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectCardBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the layout's own root reaches bind while parent still
        // supplies LayoutParams.
        View root = inflater.inflate(R.layout.fragment_select_card_bottom_sheet, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static SelectCardBottomSheetBinding bind(@NonNull View rootView) {
        // The initial 0 is overwritten before any break, so the message never looks up id 0.
        int id = 0;
        missingId: {
            id = R.id.ivSelectCardClose;
            AppCompatImageView ivSelectCardClose = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectCardClose == null) break missingId;
            id = R.id.rvSelectCardList;
            RecyclerView rvSelectCardList = ViewBindings.findChildViewById(rootView, id);
            if (rvSelectCardList == null) break missingId;
            id = R.id.tvSelectCard;
            AppCompatTextView tvSelectCard = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectCard == null) break missingId;
            // Casts the root to ConstraintLayout; any other root type throws ClassCastException.
            return new SelectCardBottomSheetBinding((ConstraintLayout) rootView, ivSelectCardClose, rvSelectCardList, tvSelectCard);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
