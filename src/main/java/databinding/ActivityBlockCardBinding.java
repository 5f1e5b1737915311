/*
 * Holds a root ConstraintLayout and nine child views of the block-card screen: a contact button, a
 * temporary-block switch, the card image, four text views and two nested layouts. Callers reach
 * these views through the fields. Nothing here inflates or searches a layout, so whoever
 * constructs the binding must pass views that were already found.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_block_card that BlockCardActivity keeps (it looks them up itself).
 */
public final class ActivityBlockCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnContact;

    @NonNull
    public final SwitchCompat btnTempBlockCardSetting;

    @NonNull
    public final ConstraintLayout clDescCardBlock;

    @NonNull
    public final AppCompatImageView ivCard;

    @NonNull
    public final ConstraintLayout layoutButton;

    @NonNull
    public final AppCompatTextView tvCardName;

    @NonNull
    public final AppCompatTextView tvCardNumber;

    @NonNull
    public final AppCompatTextView tvDescCardBlock;

    @NonNull
    public final AppCompatTextView tvDescriptionTempBlockCardSetting;

    public ActivityBlockCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContact, @NonNull SwitchCompat btnTempBlockCardSetting, @NonNull ConstraintLayout clDescCardBlock, @NonNull AppCompatImageView ivCard, @NonNull ConstraintLayout layoutButton, @NonNull AppCompatTextView tvCardName, @NonNull AppCompatTextView tvCardNumber, @NonNull AppCompatTextView tvDescCardBlock, @NonNull AppCompatTextView tvDescriptionTempBlockCardSetting) {
        this.rootView = rootView;
        this.btnContact = btnContact;
        this.btnTempBlockCardSetting = btnTempBlockCardSetting;
        this.clDescCardBlock = clDescCardBlock;
        this.ivCard = ivCard;
        this.layoutButton = layoutButton;
        this.tvCardName = tvCardName;
        this.tvCardNumber = tvCardNumber;
        this.tvDescCardBlock = tvDescCardBlock;
        this.tvDescriptionTempBlockCardSetting = tvDescriptionTempBlockCardSetting;
    }

    /**
     * Satisfies ViewBinding by returning the root given to the constructor, typed as
     * ConstraintLayout so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
