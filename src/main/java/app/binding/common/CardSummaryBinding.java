/*
 * Keeps references to the views of a card summary whose root is a CardView, with an icon, an
 * artwork image and four text views for the name, number, balance and tag. Callers build it from
 * views they already hold, then use the fields to fill in card data and getRoot to attach the
 * card.
 */
package app.binding.common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardSummaryBinding implements ViewBinding
{
    /**
     * Root of this binding; unlike most bindings in these packages it is a CardView rather than a
     * constraint layout.
     */
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppCompatImageView cardIcon;
    @NonNull
    public final AppCompatImageView cardArtwork;
    @NonNull
    public final AppCompatTextView cardNameText;
    @NonNull
    public final AppCompatTextView cardNumberText;
    @NonNull
    public final AppCompatTextView cardBalanceText;
    @NonNull
    public final AppCompatTextView cardTagText;
    
    public CardSummaryBinding(@NonNull final CardView cardView, @NonNull final AppCompatImageView cardIcon, @NonNull final AppCompatImageView cardArtwork, @NonNull final AppCompatTextView cardNameText, @NonNull final AppCompatTextView cardNumberText, @NonNull final AppCompatTextView cardBalanceText, @NonNull final AppCompatTextView cardTagText) {
        this.cardView = cardView;
        this.cardIcon = cardIcon;
        this.cardArtwork = cardArtwork;
        this.cardNameText = cardNameText;
        this.cardNumberText = cardNumberText;
        this.cardBalanceText = cardBalanceText;
        this.cardTagText = cardTagText;
    }
    
    /**
     * Hands back cardView typed as a plain View.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.cardView;
    }
}
