/*
 * Binds a ConstraintLayout block in which a material Slider sits with an editable amount field and
 * a title. bind finds the three children by id in the order slider, amount, title, and returns a
 * binding only if none is missing. Besides being used on its own, two instances of this class
 * serve as the nested first and second sections of SwitchSectionBinding.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.zenrifen.app.R;

public final class SliderInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Slider slider;

    /**
     * An AppCompatEditText, so the amount shown here can also be typed by the user and read back
     * through getText.
     */
    @NonNull
    public final AppCompatEditText tvAmount;

    @NonNull
    public final TextView tvTitle;

    public SliderInputBinding(@NonNull ConstraintLayout rootView, @NonNull Slider slider,
            @NonNull AppCompatEditText tvAmount, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.slider = slider;
        this.tvAmount = tvAmount;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SliderInputBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.slider;
            Slider slider = ViewBindings.findChildViewById(rootView, id);
            if (slider == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            AppCompatEditText tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new SliderInputBinding((ConstraintLayout) rootView, slider, tvAmount, tvTitle);
        }
        // id holds the lookup that failed. A missing tvAmount gives a message ending in its
        // resource name, and the title is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
