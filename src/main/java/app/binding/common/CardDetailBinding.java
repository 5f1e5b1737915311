/*
 * Groups the views of a detail row: a constraint-layout root, icons on the left and right, title,
 * subtitle and value texts, and a divider. The constructor only stores the seven views it is
 * given, with no lookup or check of its own, and getRoot returns the root for the caller to place
 * on screen.
 */
package app.binding.common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardDetailBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatImageView rightIcon;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView valueText;
    /**
     * Typed as a plain View, so code using it can only call View methods such as setVisibility.
     */
    @NonNull
    public final View dividerView;
    
    public CardDetailBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final AppCompatImageView leftIcon, @NonNull final AppCompatImageView rightIcon, @NonNull final AppCompatTextView titleText, @NonNull final AppCompatTextView subtitleText, @NonNull final AppCompatTextView valueText, @NonNull final View dividerView) {
        this.rootLayout = rootLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.dividerView = dividerView;
    }
    
    /**
     * Returns the constraint layout given to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
