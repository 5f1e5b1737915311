/*
 * Binds a LinearLayoutCompat block made of a material Slider and three text views for title,
 * description and amount. The static bind resolves the four children by id in the order slider,
 * amount, description, title. It builds the binding only when every lookup succeeds. The first
 * absent child ends the search and is reported by name, and the fields of a successful binding can
 * then be used directly.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.zenrifen.app.R;

public final class SliderAmountBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final Slider slider;

    @NonNull
    public final AppCompatTextView tvAmount;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvTitle;

    public SliderAmountBinding(@NonNull LinearLayoutCompat rootView, @NonNull Slider slider,
            @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvDescription,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.slider = slider;
        this.tvAmount = tvAmount;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Requires rootView to be the LinearLayoutCompat root of this layout, because it is cast once
     * all children are found. Any other root type throws ClassCastException instead of the
     * missing-view error.
     */
    @NonNull
    public static SliderAmountBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.slider;
            Slider slider = ViewBindings.findChildViewById(rootView, id);
            if (slider == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new SliderAmountBinding((LinearLayoutCompat) rootView, slider, tvAmount,
                    tvDescription, tvTitle);
        }
        // Reached only through a break. If, say, tvDescription is missing, id still equals
        // R.id.tvDescription, so the exception names that entry and not the slider or amount found
        // before it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
