/*
 * Binds a LinearLayout root holding a frame for card content and a ViewPager of cards. inflate
 * creates the tree and delegates to bind. bind checks the frame first and then the pager, so a
 * layout missing both reports the frame. The fields are public and final, so callers may reach the
 * views directly or through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.zenrifen.app.R;

/**
 * Binds content_card_info: the card screens: the card pager above the screen content.
 */
public final class ContentCardInfo implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout cardContent;

    @NonNull
    public final ViewPager rvCardList;

    public ContentCardInfo(@NonNull LinearLayout rootView, @NonNull FrameLayout cardContent, @NonNull ViewPager rvCardList) {
        this.rootView = rootView;
        this.cardContent = cardContent;
        this.rvCardList = rvCardList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentCardInfo inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentCardInfo inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_card_info, parent, false);
        // Attaching is done by hand after inflation, so a true attachToParent with a null parent
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ContentCardInfo bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.cardContent;
            FrameLayout cardContent = ViewBindings.findChildViewById(rootView, id);
            if (cardContent == null) break missingId;
            id = R.id.rvCardList;
            ViewPager rvCardList = ViewBindings.findChildViewById(rootView, id);
            if (rvCardList == null) break missingId;
            // The cast requires the root to be a LinearLayout; any other type throws
            // ClassCastException rather than the missing-view error.
            return new ContentCardInfo((LinearLayout) rootView, cardContent, rvCardList);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
