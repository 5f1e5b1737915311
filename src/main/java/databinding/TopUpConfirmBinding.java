/*
 * Holds the top-up confirm fragment's root, slide-to-confirm button and details list as the caller
 * gives them. Nothing here inflates, looks up or checks any view.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zenrifen.core.widget.SlideToConfirmButton;

/**
 * Views of fragment_top_up_confirm that TopUpConfirmFragment keeps (it looks them up itself).
 */
public final class TopUpConfirmBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SlideToConfirmButton btnNext;

    @NonNull
    public final RecyclerView rvTopUpDetails;

    public TopUpConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull SlideToConfirmButton btnNext, @NonNull RecyclerView rvTopUpDetails) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.rvTopUpDetails = rvTopUpDetails;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
