/*
 * Binds the PIN setup screen around a FrameLayout root. inflate creates the layout with no parent,
 * and the private constructor resolves the container and the nested toolbar binding at once, so
 * both are ready when inflate returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.databinding.ToolbarDialogBinding;
import com.zenrifen.app.R;

/**
 * Binds activity_setup_pin: the container that holds the PIN entry and confirm fragments, and the
 * success banner.
 */
public final class ActivitySetupPinBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout layoutContainer;

    @NonNull
    public final ToolbarDialogBinding successToolbarDialog;

    private ActivitySetupPinBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        // View.findViewById searches the whole tree, including the root itself, unlike the
        // child-only ViewBindings lookups used by the bind methods here.
        this.layoutContainer = rootView.findViewById(R.id.layoutContainer);
        // The found view is handed to ToolbarDialogBinding.bind, so the toolbar's views are
        // reached through that nested object.
        this.successToolbarDialog = ToolbarDialogBinding.bind(rootView.findViewById(R.id.successToolbarDialog));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetupPinBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivitySetupPinBinding((FrameLayout) inflater.inflate(R.layout.activity_setup_pin, null, false));
    }
}
