/*
 * Holds the card management tab's views: the management menu list, the request-card section as its
 * own nested binding, and the not-activated message, all found by the fragment and passed in.
 */
package app.binding.cards;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zenrifen.cardinfo.widget.CardInfoErrorView;
import databinding.LayoutRequestCardBinding;

/**
 * Views of fragment_card_info_management that CardInfoManagementFragment keeps (it looks them up itself).
 */
public final class CardInfoManagementBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layoutManagement;

    /**
     * A nested binding for an included layout; its views are reached through its own fields.
     */
    @NonNull
    public final LayoutRequestCardBinding layoutRequestCard;

    @NonNull
    public final CardInfoErrorView needActivateView;

    @NonNull
    public final RecyclerView rvManagementMenu;

    /**
     * Stores what it is given with no lookup, so the caller must pass views from the same inflated
     * layout.
     */
    public CardInfoManagementBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutManagement, @NonNull LayoutRequestCardBinding layoutRequestCard, @NonNull CardInfoErrorView needActivateView, @NonNull RecyclerView rvManagementMenu) {
        this.rootView = rootView;
        this.layoutManagement = layoutManagement;
        this.layoutRequestCard = layoutRequestCard;
        this.needActivateView = needActivateView;
        this.rvManagementMenu = rvManagementMenu;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
