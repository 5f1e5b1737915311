package binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zenrifen.core.widget.HeaderSlipView;

/**
 * Groups the header, avatar, list and action button views under one ConstraintLayout root. All
 * seven fields are final and non-null, so each binding is built once per inflated layout.
 */
public final class HeaderListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final HeaderSlipView headerSlip;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Arguments are stored in the order given. Swapping two of the same type, such as the two text
     * views, still compiles but binds each to the wrong field.
     */
    public HeaderListBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button actionButton,
            @NonNull HeaderSlipView headerSlip, @NonNull ShapeableImageView avatarImage,
            @NonNull RecyclerView recyclerList, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.headerSlip = headerSlip;
        this.avatarImage = avatarImage;
        this.recyclerList = recyclerList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
