package app.binding.transfer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * The transfer section of the point transfer screen: the source card, and either a target card or
 * a target member, each group shown by its own Group. Built by the screen after its lookups.
 */
public final class TransferInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Group grToCard;

    @NonNull
    public final Group grToMember;

    @NonNull
    public final CardInfoItemBinding transferFrom;

    @NonNull
    public final CardInfoItemBinding transferToCard;

    @NonNull
    public final CardIconItemBinding transferToMember;

    public TransferInfoBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final Group grToCard,
            @NonNull final Group grToMember, @NonNull final CardInfoItemBinding transferFrom,
            @NonNull final CardInfoItemBinding transferToCard,
            @NonNull final CardIconItemBinding transferToMember) {
        this.rootLayout = rootLayout;
        this.grToCard = grToCard;
        this.grToMember = grToMember;
        this.transferFrom = transferFrom;
        this.transferToCard = transferToCard;
        this.transferToMember = transferToMember;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
