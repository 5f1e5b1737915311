/*
 * Wraps layout_date_expired_input, a LinearLayout holding one AppCompatEditText. It can be
 * inflated on its own or, as ActivateCardInputBinding does, bound through bind to a copy of the
 * layout that is already included.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/** View binding of the expiry-date field (MM/YYYY) of the activation screens. */
public final class DateExpiredInputBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText etInputDateExpired;

    public DateExpiredInputBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText etInputDateExpired) {
        this.rootView = rootView;
        this.etInputDateExpired = etInputDateExpired;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateExpiredInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DateExpiredInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the LinearLayout itself. Attaching to the
        // parent happens next, and only when asked.
        View root = inflater.inflate(R.layout.layout_date_expired_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static DateExpiredInputBinding bind(@NonNull View rootView) {
        // With a single view, id is set once and is the one reported if etInputDateExpired is
        // absent.
        int id = 0;
        id = R.id.etInputDateExpired;
        AppCompatEditText etInputDateExpired = ViewBindings.findChildViewById(rootView, id);
        if (etInputDateExpired == null) {
            throw missing(rootView, id);
        }
        // The cast makes a LinearLayout root a precondition. An include whose root is another type
        // throws ClassCastException.
        return new DateExpiredInputBinding((LinearLayout) rootView, etInputDateExpired);
    }

    private static NullPointerException missing(View rootView, int id) {
        // Puts the full resource name, in the form package:id/entry, into the message.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
