/*
 * Binds an already inflated ConstraintLayout holding one image and two text views: bind searches
 * the root for each required id in a fixed order and either builds the binding from the found
 * views or throws a NullPointerException naming the first id it could not find. The fields are
 * final, so a binding keeps the views it was created with.
 */
package app.binding.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrifen.app.R;

public final class ImageLabelValueBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    public ImageLabelValueBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView, @NonNull TextView labelText,
            @NonNull TextView valueText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The passed view must itself be the ConstraintLayout, since it is cast at construction; any
     * other root type throws ClassCastException even when every child is found.
     */
    @NonNull
    public static ImageLabelValueBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name
        int id;
        // Example: if tvLabel is absent, the break runs with id still equal to R.id.tvLabel,
        // tvValue is never searched, and the message names tvLabel.
        missingId: {
            id = R.id.ivImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.tvValue;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            return new ImageLabelValueBinding((ConstraintLayout) rootView, imageView, labelText,
                    valueText);
        }
        // getResourceName turns the numeric id back into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
