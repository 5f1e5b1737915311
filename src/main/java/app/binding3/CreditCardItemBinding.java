/*
 * Plain view binding for a credit card list item. It holds a CardView root with two image views
 * and four text views, and every view is passed in by the caller. getRoot returns the stored
 * CardView, so whoever builds this must already have looked up each child.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unused")
public final class CreditCardItemBinding implements ViewBinding {

    /**
     * The one view getRoot returns; the other fields are its children.
     */
    @NonNull
    public final CardView rootView;

    @NonNull
    public final AppCompatImageView cardIcon;
    @NonNull
    public final AppCompatImageView favouriteIcon;
    @NonNull
    public final AppCompatTextView cardName;
    @NonNull
    public final AppCompatTextView cardNumber;
    @NonNull
    public final AppCompatTextView cardBalance;
    @NonNull
    public final AppCompatTextView cardStatus;

    /**
     * Each argument is stored as it is, in the same order as the fields.
     */
    public CreditCardItemBinding(
        @NonNull CardView rootView,
        @NonNull AppCompatImageView cardIcon,
        @NonNull AppCompatImageView favouriteIcon,
        @NonNull AppCompatTextView cardName,
        @NonNull AppCompatTextView cardNumber,
        @NonNull AppCompatTextView cardBalance,
        @NonNull AppCompatTextView cardStatus
    ) {
        this.rootView = rootView;
        this.cardIcon = cardIcon;
        this.favouriteIcon = favouriteIcon;
        this.cardName = cardName;
        this.cardNumber = cardNumber;
        this.cardBalance = cardBalance;
        this.cardStatus = cardStatus;
    }

    /**
     * Satisfies ViewBinding by handing back the CardView root.
     */
    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

}
