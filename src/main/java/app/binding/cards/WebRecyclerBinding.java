/*
 * Collects a ConstraintLayout root with an AppWebView, a CardView, a constraint Group, a
 * ProgressBar, a RecyclerView and a CardInfoErrorView, all passed to the constructor already
 * found. The binding holds these final references and returns the root from getRoot, with no other
 * behaviour.
 */
package app.binding.cards;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.cardinfo.widget.CardInfoErrorView;
import com.zenrifen.core.widget.AppWebView;

public final class WebRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppWebView webView;

    @NonNull
    public final CardView cardView;

    /**
     * A ConstraintLayout Group applies the visibility set on it to every view it references, so
     * changing it shows or hides several views at once.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CardInfoErrorView errorView;

    /**
     * Arguments are stored in the order given; each has a distinct type, so the order is checked
     * by the compiler.
     */
    public WebRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull AppWebView webView,
            @NonNull CardView cardView, @NonNull Group group, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView, @NonNull CardInfoErrorView errorView) {
        this.rootView = rootView;
        this.webView = webView;
        this.cardView = cardView;
        this.group = group;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.errorView = errorView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
