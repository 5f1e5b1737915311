package app.binding.lists;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a RecyclerView list with header and footer ConstraintLayouts, two buttons, a check box, an
 * arrow image and an empty text.
 */
public final class SelectionListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final AppCompatCheckBox selectCheckBox;

    /**
     * headerLayout and footerLayout have the same type as rootView but are separate child views.
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final AppCompatImageView arrowImage;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final AppCompatTextView emptyText;

    /**
     * Nine positional arguments with repeated types. Swapping the two buttons, or the header and
     * footer layouts, still compiles.
     */
    public SelectionListBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirmButton,
            @NonNull Button cancelButton, @NonNull AppCompatCheckBox selectCheckBox,
            @NonNull ConstraintLayout headerLayout, @NonNull AppCompatImageView arrowImage,
            @NonNull ConstraintLayout footerLayout, @NonNull RecyclerView itemsList,
            @NonNull AppCompatTextView emptyText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.selectCheckBox = selectCheckBox;
        this.headerLayout = headerLayout;
        this.arrowImage = arrowImage;
        this.footerLayout = footerLayout;
        this.itemsList = itemsList;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
