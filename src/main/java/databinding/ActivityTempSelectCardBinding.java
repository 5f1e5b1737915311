/*
 * Holds three views handed in at construction, a root ConstraintLayout, a RecyclerView and a text
 * view, and returns that root as the ViewBinding root.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_temp_select_card: the card list and its empty text (TempSelectCardActivity binds them).
 */
public final class ActivityTempSelectCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvListCardInfo;

    @NonNull
    public final AppCompatTextView tvEmptyList;

    /**
     * No lookup or inflation exists here, so the caller must find all three views; nothing checks
     * them, and the fields keep whatever references arrive.
     */
    public ActivityTempSelectCardBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvListCardInfo, @NonNull AppCompatTextView tvEmptyList) {
        this.rootView = rootView;
        this.rvListCardInfo = rvListCardInfo;
        this.tvEmptyList = tvEmptyList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
