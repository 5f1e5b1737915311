/*
 * Wraps a layout whose root view is itself the radio button, so rootView and rbOption are the same
 * object. inflate passes the root to bind, which checks the root's own type and ID instead of
 * searching children. The constructor is private, so bind is the only way in.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zenrifen.app.R;

/**
 * Views of item_top_up_input: one top-up amount to choose (the row is the radio button itself).
 */
public final class ItemTopUpInputBinding implements ViewBinding {
    @NonNull
    public final RadioButton rootView;

    @NonNull
    public final RadioButton rbOption;

    private ItemTopUpInputBinding(@NonNull RadioButton rootView) {
        this.rootView = rootView;
        this.rbOption = rootView;
    }

    @Override
    @NonNull
    public RadioButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopUpInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_top_up_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopUpInputBinding bind(@NonNull View rootView) {
        // instanceof is tested first, so a root of another type throws the NullPointerException
        // naming rbOption instead of failing in the cast below.
        if (!(rootView instanceof RadioButton) || rootView.getId() != R.id.rbOption) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rbOption)));
        }
        return new ItemTopUpInputBinding((RadioButton) rootView);
    }
}
