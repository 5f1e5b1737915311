/*
 * Pairs a LinearLayoutCompat root with one AppCompatTextView, both passed to the constructor;
 * getRoot returns the root as a View for the ViewBinding contract.
 */
package app.binding.cards;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * Stores both references as given; no lookup or checking happens here.
     */
    public LinearTextBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
