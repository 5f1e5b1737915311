/*
 * Holds the views of one layout: a ConstraintLayout root, a title text and an AppWebView, all
 * stored by the constructor; getRoot returns the root. Nothing here loads content into the web
 * view or releases it.
 */
package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.core.widget.AppWebView;

public final class WebViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppWebView webView;

    public WebViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText,
                           @NonNull AppWebView webView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
