/*
 * Wraps the bottom sheet's root, search field and item list in one object. The constructor only
 * stores what it is given.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_select_form_bottom_sheet that SelectFormBottomSheetFragment keeps (it looks them up itself).
 */
public final class SelectFormBottomSheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SearchView edtSearch;

    @NonNull
    public final RecyclerView rvItemList;

    /**
     * No lookup or check happens here, so the caller must pass views from the same inflated sheet
     * for getRoot and the fields to agree.
     */
    public SelectFormBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull SearchView edtSearch, @NonNull RecyclerView rvItemList) {
        this.rootView = rootView;
        this.edtSearch = edtSearch;
        this.rvItemList = rvItemList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
