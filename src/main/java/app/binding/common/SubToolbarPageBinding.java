/*
 * Collects the views of a page built around a SubToolbarView: an action button, two images, and
 * title, subtitle, value and footer texts, all under one constraint-layout root. The constructor
 * takes all nine views in a fixed parameter order and stores each in the field of the same role,
 * and getRoot returns the root for attaching.
 */
package app.binding.common;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.core.widget.SubToolbarView;

public final class SubToolbarPageBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Button actionButton;
    /**
     * Declared as a plain ImageView while badgeImage uses the AppCompat subclass, so only
     * ImageView methods are available here.
     */
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final AppCompatImageView badgeImage;
    /**
     * Custom toolbar widget from the core widget package; its behaviour lives in that class.
     */
    @NonNull
    public final SubToolbarView subToolbar;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView valueText;
    @NonNull
    public final AppCompatTextView footerText;
    
    /**
     * Four parameters share the type AppCompatTextView, so passing them in the wrong order still
     * compiles but swaps the title, subtitle, value and footer fields.
     */
    public SubToolbarPageBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final Button actionButton, @NonNull final ImageView iconImage, @NonNull final AppCompatImageView badgeImage, @NonNull final SubToolbarView subToolbar, @NonNull final AppCompatTextView titleText, @NonNull final AppCompatTextView subtitleText, @NonNull final AppCompatTextView valueText, @NonNull final AppCompatTextView footerText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.subToolbar = subToolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.footerText = footerText;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
