/*
 * Keeps a constraint-layout root together with a button and an image view, so callers reach those
 * views through final fields instead of looking them up by id. getRoot hands back the root for
 * attaching to a screen or container.
 */
package app.binding.common;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActionImageBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final AppCompatImageView iconImage;
    
    public ActionImageBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final Button actionButton, @NonNull final AppCompatImageView iconImage) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
    }
    
    /**
     * Satisfies ViewBinding by returning the constraint layout passed to the constructor, typed as
     * a plain View.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
