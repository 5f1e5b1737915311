/*
 * Holds a document row's root ConstraintLayout with four child views: three images and one text.
 * No lookup happens here. The caller supplies each view to the constructor, which stores them
 * without checks.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds item_uploaded_docs.xml: ivDelete, ivIcon, ivMark, tvName (UploadedDocsAdapter finds them).
 */
public final class ItemUploadedDocsBinding implements ViewBinding {
    /**
     * Private; callers get the root only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivDelete;

    /**
     * The only ShapeableImageView among the fields, so shape or corner styling applies to the icon
     * alone.
     */
    @NonNull
    public final ShapeableImageView ivIcon;

    @NonNull
    public final AppCompatImageView ivMark;

    @NonNull
    public final AppCompatTextView tvName;

    public ItemUploadedDocsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivDelete,
            @NonNull ShapeableImageView ivIcon, @NonNull AppCompatImageView ivMark, @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.ivIcon = ivIcon;
        this.ivMark = ivMark;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
