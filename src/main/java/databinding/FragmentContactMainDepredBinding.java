/*
 * Holds only the ConstraintLayout root of an already inflated layout and returns it from getRoot.
 * It has no inflate or bind of its own, so whoever constructs it supplies the root.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds fragment_contact_main_depred.xml; MainContactFragment checks its views and keeps the root.
 */
public final class FragmentContactMainDepredBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    public FragmentContactMainDepredBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
