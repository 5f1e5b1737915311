/*
 * Gives typed access to the views of a two-button dialog that has a "don't ask again" check box.
 * bind looks up the negative button, the positive button, the check box and the message, in that
 * order. It stops at the first absent view and throws an exception naming its resource. Otherwise
 * it returns a binding whose root is the given view cast to CardView.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Views of custom_dialog_check_box: a message, a "don't ask again" check box and two buttons.
 */
public final class CheckBoxDialogBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final Button btnNegative;

    @NonNull
    public final Button btnPositive;

    @NonNull
    public final CheckBox cbDontAskAgain;

    @NonNull
    public final TextView tvMessage;

    public CheckBoxDialogBinding(@NonNull CardView rootView, @NonNull Button btnNegative, @NonNull Button btnPositive, @NonNull CheckBox cbDontAskAgain, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.cbDontAskAgain = cbDontAskAgain;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static CheckBoxDialogBinding bind(@NonNull View rootView) {
        // Each lookup assigns id first, so after a break id holds the ID that was not found and
        // the throw can name it.
        int id;
        missingId: {
            id = R.id.btnNegative;
            Button btnNegative = ViewBindings.findChildViewById(rootView, id);
            if (btnNegative == null) {
                break missingId;
            }
            id = R.id.btnPositive;
            Button btnPositive = ViewBindings.findChildViewById(rootView, id);
            if (btnPositive == null) {
                break missingId;
            }
            id = R.id.cbDontAskAgain;
            CheckBox cbDontAskAgain = ViewBindings.findChildViewById(rootView, id);
            if (cbDontAskAgain == null) {
                break missingId;
            }
            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }
            // The cast requires rootView to be a CardView, the same type getRoot returns.
            return new CheckBoxDialogBinding((CardView) rootView, btnNegative, btnPositive, cbDontAskAgain, tvMessage);
        }
        // Example: if cbDontAskAgain is absent, both buttons are found and the break leaves id as
        // R.id.cbDontAskAgain. The message then ends with that view's resource name.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
