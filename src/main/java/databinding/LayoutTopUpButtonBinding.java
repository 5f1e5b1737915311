/*
 * Wraps an already inflated top-up row whose root is a ConstraintLayout. It has no inflate method,
 * so the row must be created elsewhere and passed to bind.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds layout_top_up_button: the tappable top-up row under the card slider.
 */
public final class LayoutTopUpButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public LayoutTopUpButtonBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTopUpButtonBinding bind(@NonNull View rootView) {
        return new LayoutTopUpButtonBinding((ConstraintLayout) rootView);
    }
}
