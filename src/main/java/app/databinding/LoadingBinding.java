/*
 * Gives typed access to a loading indicator's label and message text. Every inflate overload
 * funnels into the three-argument form, which builds R.layout.loading and passes the root to bind.
 * bind finds tvLabel and then tvMessage, and constructs the binding only when both exist;
 * otherwise it throws naming the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Views of loading: a spinner with a label and a message under it.
 */
public final class LoadingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvMessage;

    public LoadingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvLabel, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.tvLabel = tvLabel;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form with a null parent: no parent LayoutParams are applied and
        // the view is not attached.
        return inflate(inflater, null, false);
    }

    /** Inflates for parent without attaching it. */
    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // parent may be null, in which case this matches the one-argument form.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind gets the layout's own root; addView below does any
        // attaching.
        View root = inflater.inflate(R.layout.loading, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static LoadingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If tvLabel is found but tvMessage is not, id holds R.id.tvMessage when the break
            // reaches the throw, so the message names tvMessage.
            id = R.id.tvLabel;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }
            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }
            // Casts the root to ConstraintLayout; any other root type throws ClassCastException.
            return new LoadingBinding((ConstraintLayout) rootView, tvLabel, tvMessage);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
