/*
 * Wraps a check-list line whose root is a LinearLayoutCompat. bind requires two children, the text
 * and an icon, but keeps only the text. The icon must exist yet gets no field, so callers cannot
 * change it through this binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Views of item_detail_check_list.
 */
public final class ItemDetailCheckListBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView tvText;

    public ItemDetailCheckListBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDetailCheckListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailCheckListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against the parent without attaching, so inflate returns the row
        // itself for bind to examine.
        View root = inflater.inflate(R.layout.item_detail_check_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ItemDetailCheckListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvText;
            AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }
            // The icon is looked up after the text, so when both are absent the error names the
            // text's ID, not the icon's.
            id = R.id.ivIcon;
            if (ViewBindings.<AppCompatImageView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The cast needs the inflated root to be a LinearLayoutCompat; any other root type
            // throws ClassCastException.
            return new ItemDetailCheckListBinding((LinearLayoutCompat) rootView, tvText);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
