/*
 * Holds the views of the point-transfer category layout as public final fields: a ConstraintLayout
 * root, two RecyclerViews and a message TextView. The constructor sets each field once, so the
 * references never change. getRoot returns the same root the constructor received, typed as View.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_point_transfer_category; PointTransferCategoryFragment looks them up itself.
 */
public final class FragmentPointTransferCategoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvGroup;

    @NonNull
    public final RecyclerView rvSubCategory;

    @NonNull
    public final TextView tvMessage;

    /**
     * Only stores the references it is given; the caller must make sure each child belongs to
     * rootView.
     */
    public FragmentPointTransferCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvGroup,
            @NonNull RecyclerView rvSubCategory, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.rvGroup = rvGroup;
        this.rvSubCategory = rvSubCategory;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
