/*
 * Groups the from-card and to-card bindings under one ConstraintLayout root, so callers reach each
 * card's views through transferFrom and transferToCard.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds the from/to block of activity_top_up_input.
 */
public final class TopUpInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TransferFromCardBinding transferFrom;

    @NonNull
    public final TransferToCardBinding transferToCard;

    /**
     * The nested bindings are stored as built elsewhere. Nothing here checks that their roots sit
     * under rootView.
     */
    public TopUpInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TransferFromCardBinding transferFrom, @NonNull TransferToCardBinding transferToCard) {
        this.rootView = rootView;
        this.transferFrom = transferFrom;
        this.transferToCard = transferToCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
