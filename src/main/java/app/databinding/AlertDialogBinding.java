/*
 * Holds direct references to the views of an alert dialog, so callers can set the message and icon
 * and handle the confirm button without looking views up by ID. The constructor only stores what
 * it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of alert_dialog: an optional icon, a message and one confirm button.
 */
public final class AlertDialogBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final TextView tvMessage;

    public AlertDialogBinding(@NonNull CardView rootView, @NonNull Button btnConfirm, @NonNull AppCompatImageView ivIcon, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivIcon = ivIcon;
        this.tvMessage = tvMessage;
    }

    /**
     * Returns the same CardView stored at construction, so the whole dialog content is reached
     * through this one root.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }
}
