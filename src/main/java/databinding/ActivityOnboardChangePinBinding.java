/*
 * Wraps the inflated change-PIN layout. inflate builds the view tree and passes its root to bind,
 * which finds the one required child, clChangePin, and keeps it beside the LinearLayout root. A
 * layout without that child, or with a root that isn't a LinearLayout, fails at bind time rather
 * than later, when the screen first uses the field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Binds activity_onboard_change_pin.xml: clChangePin.
 */
public final class ActivityOnboardChangePinBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot, which keeps the LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clChangePin;

    private ActivityOnboardChangePinBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clChangePin) {
        this.rootView = rootView;
        this.clChangePin = clChangePin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnboardChangePinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnboardChangePinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done by hand below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_onboard_change_pin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnboardChangePinBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so breaking out of this block leaves id naming the
        // view that was not found.
        missingId: {
            id = R.id.clChangePin;
            ConstraintLayout clChangePin = ViewBindings.findChildViewById(rootView, id);
            if (clChangePin == null) {
                break missingId;
            }
            return new ActivityOnboardChangePinBinding((LinearLayout) rootView, clChangePin);
        }
        // getResourceName turns the int id of the failed lookup into its full resource name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
