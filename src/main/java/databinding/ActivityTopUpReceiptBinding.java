/*
 * Bundles a root ConstraintLayout with seven child views, two buttons, a HeaderSlipView, an image,
 * a RecyclerView and two text views, all given to the constructor, and returns the root as the
 * ViewBinding root.
 */
package databinding;

import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zenrifen.core.widget.HeaderSlipView;

/**
 * Binds activity_top_up_receipt: the top-up slip (header, card, rows) and its two buttons.
 * TopUpReceiptActivity finds the views itself and hands them in.
 */
public final class ActivityTopUpReceiptBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnDone;

    @NonNull
    public final Button btnGoToPrepaid;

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

    public ActivityTopUpReceiptBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDone, @NonNull Button btnGoToPrepaid, @NonNull HeaderSlipView headerSlipView, @NonNull AppCompatImageView ivCardArtwork, @NonNull RecyclerView rvSlipList, @NonNull AppCompatTextView tvCardName, @NonNull AppCompatTextView tvCardNumber) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.btnGoToPrepaid = btnGoToPrepaid;
        this.headerSlipView = headerSlipView;
        this.ivCardArtwork = ivCardArtwork;
        this.rvSlipList = rvSlipList;
        this.tvCardName = tvCardName;
        this.tvCardNumber = tvCardNumber;
    }

    /**
     * Returns the ConstraintLayout type rather than plain View, so callers can use it without a
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
