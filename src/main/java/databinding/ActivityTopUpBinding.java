/*
 * Inflates activity_top_up or wraps an existing root, finding a CardSliderLayout and a second
 * child view and exposing them as final fields. Both inflate overloads end in bind, which throws a
 * NullPointerException if either view is absent. The second view is handed to
 * LayoutTopUpButtonBinding.bind, so its inner views are reached through the llTopUp binding rather
 * than directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.card.CardSliderLayout;

/**
 * Binds activity_top_up: the top-up card slider and the top-up row under it.
 */
public final class ActivityTopUpBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CardSliderLayout cardLayout;

    @NonNull
    public final LayoutTopUpButtonBinding llTopUp;

    public ActivityTopUpBinding(@NonNull LinearLayout rootView, @NonNull CardSliderLayout cardLayout, @NonNull LayoutTopUpButtonBinding llTopUp) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.llTopUp = llTopUp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTopUpBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater uses parent only to build matching layout params
        // and returns the layout's own root; the addView below attaches it only on request, so a
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_top_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ActivityTopUpBinding bind(@NonNull View rootView) {
        // id always holds the id last tried, so after a break it names the missing view; e.g. if
        // cardLayout is found but llTopUp is not, the message carries the resource name of
        // llTopUp.
        int id = 0;
        missingId: {
            id = R.id.cardLayout;
            CardSliderLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) break missingId;
            id = R.id.llTopUp;
            View llTopUp = ViewBindings.findChildViewById(rootView, id);
            if (llTopUp == null) break missingId;
            // The cast needs a LinearLayout root, else ClassCastException; the nested bind runs
            // only after both lookups succeed.
            return new ActivityTopUpBinding((LinearLayout) rootView, cardLayout, LayoutTopUpButtonBinding.bind(llTopUp));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
