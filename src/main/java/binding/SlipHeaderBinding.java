package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.core.widget.HeaderSlipView;

/**
 * Only the ConstraintLayout root is exposed as a field, and getRoot returns that same layout.
 */
public final class SlipHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;


    public SlipHeaderBinding(@NonNull AppCompatImageView iconImage,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
            @NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView recyclerList,
            @NonNull HeaderSlipView headerSlip) {
        this.rootLayout = rootLayout;
    }

    /**
     * Returns the view passed as rootLayout, which is the fourth constructor argument rather than
     * the first.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
