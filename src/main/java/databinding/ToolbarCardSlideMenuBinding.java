/*
 * Inflates or wraps the toolbar bar of the card screens and exposes its card name text. Both
 * inflate methods end in bind, which looks up the one required child and throws a
 * NullPointerException naming it when it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Binds toolbar_card_slide_menu: the card name bar of the card screens.
 */
public final class ToolbarCardSlideMenuBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvCardName;

    public ToolbarCardSlideMenuBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvCardName) {
        this.rootView = rootView;
        this.tvCardName = tvCardName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarCardSlideMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the bar unattached, with no parent to provide layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarCardSlideMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. The view is added below, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.toolbar_card_slide_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ToolbarCardSlideMenuBinding bind(@NonNull View rootView) {
        // The 0 is always replaced before the null check, so the message never reports it.
        int id = 0;
        missingId: {
            id = R.id.tvCardName;
            AppCompatTextView tvCardName = ViewBindings.findChildViewById(rootView, id);
            if (tvCardName == null) break missingId;
            // Casts to LinearLayout after the lookup, so a root of another type fails with
            // ClassCastException.
            return new ToolbarCardSlideMenuBinding((LinearLayout) rootView, tvCardName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
