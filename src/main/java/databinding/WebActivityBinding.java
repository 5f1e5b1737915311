/*
 * Inflates the in-app web page layout and binds its one required view, the web view, to a field.
 * Both inflate overloads end in bind, which checks that the view is present before building the
 * object. A layout without it fails at once, with the view's resource name, rather than later when
 * the field is used.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.AppWebView;

/**
 * Views of activity_ktc_web.
 */
public final class WebActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppWebView webView;

    public WebActivityBinding(@NonNull ConstraintLayout rootView, @NonNull AppWebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's own root instead of the parent, which is what
        // bind needs; the parent is still used to build layout params, and attaching happens
        // separately below.
        View root = inflater.inflate(R.layout.activity_ktc_web, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static WebActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.webView;
            AppWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                // Leaving the labelled block skips the return and falls through to the throw, with
                // id still holding the ID that was looked up.
                break missingId;
            }
            return new WebActivityBinding((ConstraintLayout) rootView, webView);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
