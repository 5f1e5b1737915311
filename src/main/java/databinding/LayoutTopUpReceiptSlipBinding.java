/*
 * Holds six view references gathered by the caller: the slip root, header, card artwork, list,
 * card name and card number. There is no inflate or bind method, so nothing here checks that the
 * views exist or belong to one layout.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zenrifen.core.widget.HeaderSlipView;

/**
 * Binds layout_top_up_receipt_slip: the off-screen copy of the top-up slip that is saved as an image.
 * TopUpReceiptActivity finds the views itself and hands them in.
 */
public final class LayoutTopUpReceiptSlipBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final HeaderSlipView headerSlipView;

    @NonNull
    public final AppCompatImageView ivCardArtwork;

    @NonNull
    public final RecyclerView rvSlipList;

    @NonNull
    public final AppCompatTextView tvCardName;

    @NonNull
    public final AppCompatTextView tvCardNumber;

    public LayoutTopUpReceiptSlipBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderSlipView headerSlipView, @NonNull AppCompatImageView ivCardArtwork, @NonNull RecyclerView rvSlipList, @NonNull AppCompatTextView tvCardName, @NonNull AppCompatTextView tvCardNumber) {
        this.rootView = rootView;
        this.headerSlipView = headerSlipView;
        this.ivCardArtwork = ivCardArtwork;
        this.rvSlipList = rvSlipList;
        this.tvCardName = tvCardName;
        this.tvCardNumber = tvCardNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
