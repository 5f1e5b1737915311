/*
 * Holds the paying card's LinearLayoutCompat root, card image, name and number, all passed in by
 * the caller. There is no inflate or bind here.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Binds the card a top-up is paid from (an include of activity_top_up_input).
 */
public final class TransferFromCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView ivCard;

    /**
     * tvCardName and tvCardNumber share one type, so the compiler cannot catch them being passed
     * to the constructor in swapped order.
     */
    @NonNull
    public final AppCompatTextView tvCardName;

    @NonNull
    public final AppCompatTextView tvCardNumber;

    public TransferFromCardBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView ivCard, @NonNull AppCompatTextView tvCardName, @NonNull AppCompatTextView tvCardNumber) {
        this.rootView = rootView;
        this.ivCard = ivCard;
        this.tvCardName = tvCardName;
        this.tvCardNumber = tvCardNumber;
    }

    /**
     * Returns the narrower LinearLayoutCompat type, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
