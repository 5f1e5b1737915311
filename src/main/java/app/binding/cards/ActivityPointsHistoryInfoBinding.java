/*
 * Holds the screen root and its history list for PointsHistoryInfoActivity; there is no inflate or
 * bind here, so whoever builds it passes views already found in the inflated layout.
 */
package app.binding.cards;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_points_history_info that PointsHistoryInfoActivity keeps: the list of points about to expire.
 */
public final class ActivityPointsHistoryInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvPointHistory;

    /**
     * Stores the two views as given, with no lookup or check of its own.
     */
    public ActivityPointsHistoryInfoBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvPointHistory) {
        this.rootView = rootView;
        this.rvPointHistory = rvPointHistory;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
