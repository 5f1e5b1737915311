/*
 * bind is the only way to build this binding, since the class has no inflate method; it takes a
 * view that already contains tvRedBarTitle and vRedBar.
 */
package com.zenrifen.app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Views of bar_text_view, a merge layout: a coloured bar and its title.
 */
public final class BarTextViewBinding implements ViewBinding {
    /**
     * Kept as a plain View and never cast, so bind accepts any view as the holder.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView tvRedBarTitle;

    @NonNull
    public final CardView vRedBar;

    public BarTextViewBinding(@NonNull View rootView, @NonNull TextView tvRedBarTitle, @NonNull CardView vRedBar) {
        this.rootView = rootView;
        this.tvRedBarTitle = tvRedBarTitle;
        this.vRedBar = vRedBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static BarTextViewBinding bind(@NonNull View rootView) {
        // Has no initial value; the compiler accepts the read at the throw because every break
        // comes after an assignment.
        int id;
        missingId: {
            id = R.id.tvRedBarTitle;
            TextView tvRedBarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRedBarTitle == null) {
                break missingId;
            }
            id = R.id.vRedBar;
            CardView vRedBar = ViewBindings.findChildViewById(rootView, id);
            if (vRedBar == null) {
                break missingId;
            }
            // The binding keeps the view passed in as its root, so getRoot returns that same
            // holder.
            return new BarTextViewBinding(rootView, tvRedBarTitle, vRedBar);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
