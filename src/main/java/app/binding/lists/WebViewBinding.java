/*
 * Pairs a ConstraintLayout root with one AppWebView, both handed to the constructor; getRoot
 * returns the root and webView gives direct access to the web view.
 */
package app.binding.lists;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.core.widget.AppWebView;

public final class WebViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppWebView webView;

    public WebViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppWebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
