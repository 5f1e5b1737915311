/*
 * Holds a ConstraintLayout root and the slide-to-act control in it, both passed in by the caller,
 * as there is no inflate or bind here.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.ncorti.slidetoact.SlideToActView;

/**
 * Views of slide_to_confirm_button: one slide-to-act control.
 */
public final class SlideToConfirmButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SlideToActView btnSlide;

    /**
     * Stores both references with no checks.
     */
    public SlideToConfirmButtonBinding(@NonNull ConstraintLayout rootView, @NonNull SlideToActView btnSlide) {
        this.rootView = rootView;
        this.btnSlide = btnSlide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
