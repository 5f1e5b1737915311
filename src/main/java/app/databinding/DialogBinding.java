/*
 * Holds the title, the message and the two buttons of a card-based dialog, so callers can set text
 * and click handlers without ID lookups. The constructor only stores the references.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of custom_dialog: title, message and two buttons.
 */
public final class DialogBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final TextView titleView;

    /**
     * Arguments come in the order negative button, positive button, message, title, with the title
     * last, so positional calls must follow this signature.
     */
    public DialogBinding(@NonNull CardView rootView, @NonNull Button negativeButton, @NonNull Button positiveButton, @NonNull TextView messageView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.messageView = messageView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }
}
