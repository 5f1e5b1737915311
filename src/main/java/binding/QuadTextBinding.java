/*
 * Inflates a merge layout into a caller's ViewGroup and binds four AppCompatTextViews found
 * beneath it. A merge layout has no root of its own, so the parent becomes the binding's root.
 * getRoot therefore returns the caller's container rather than a view this layout created.
 */
package binding;

import com.zenrifen.app.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class QuadTextBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    @NonNull
    public final AppCompatTextView fourthText;

    public QuadTextBinding(@NonNull View rootView, @NonNull AppCompatTextView firstText,
            @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText,
            @NonNull AppCompatTextView fourthText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** The layout is a merge: its views are added straight to parent. */
    @NonNull
    public static QuadTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing parent attaches the merged views to it; a merge layout cannot be inflated
        // without a parent, which is why parent is required here.
        inflater.inflate(R.layout.layout_mount_label_currency_display, parent);
        // Binding starts from parent, so lookups search all of parent's children, including views
        // it held before this call; if an earlier child carries the same ID, that one is returned.
        return bind(parent);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static QuadTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvAmountCurrency;
            AppCompatTextView tvAmountCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountCurrency == null) break missingId;
            id = R.id.tvAmountLabel;
            AppCompatTextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountLabel == null) break missingId;
            id = R.id.tvAmountValue;
            AppCompatTextView tvAmountValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountValue == null) break missingId;
            id = R.id.tvBottomDesc;
            AppCompatTextView tvBottomDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomDesc == null) break missingId;
            // Views are passed in lookup order, so firstText is tvAmountCurrency, secondText
            // tvAmountLabel, thirdText tvAmountValue and fourthText tvBottomDesc.
            return new QuadTextBinding((View) rootView, tvAmountCurrency, tvAmountLabel, tvAmountValue, tvBottomDesc);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
