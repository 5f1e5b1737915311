/*
 * Bundles the views of a CardView: an icon, a message and two buttons. Code can then set text and
 * click handlers directly, and getRoot returns the card.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardActionBinding implements ViewBinding {
    @NonNull
    public final CardView cardRoot;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final TextView messageText;

    /**
     * Fields are set by parameter position; passing the two Button arguments swapped would
     * silently swap confirmButton and cancelButton.
     */
    public CardActionBinding(@NonNull CardView cardRoot,
            @NonNull AppCompatImageView iconImage, @NonNull Button confirmButton,
            @NonNull Button cancelButton, @NonNull TextView messageText) {
        this.cardRoot = cardRoot;
        this.iconImage = iconImage;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return cardRoot;
    }
}
