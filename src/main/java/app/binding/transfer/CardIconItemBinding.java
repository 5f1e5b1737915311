/*
 * Holds a LinearLayoutCompat root plus a card icon and a text label, stored as given by the
 * constructor. getRoot returns the root so the item can be attached to a list or row.
 */
package app.binding.transfer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class CardIconItemBinding implements ViewBinding
{
    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final AppCompatImageView cardIcon;
    @NonNull
    public final AppCompatTextView cardLabel;
    
    public CardIconItemBinding(@NonNull final LinearLayoutCompat rootLayout, @NonNull final AppCompatImageView cardIcon, @NonNull final AppCompatTextView cardLabel) {
        this.rootLayout = rootLayout;
        this.cardIcon = cardIcon;
        this.cardLabel = cardLabel;
    }
    
    /**
     * Returns rootLayout typed as View; the icon and label are reached only through their fields.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
