/*
 * Wraps an already-inflated FrameLayout root, exposing a back image, a content container and a
 * RecyclerView for the menu. It has no inflate method, so a caller inflates the layout itself and
 * passes the root to bind. bind looks up the three children in order and fails on the first one
 * that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Binds activity_slide_menu: the content part of the slide-menu frame (its back action and container) and the menu list.
 */
public final class ContentSlideMenuBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView actionBack;

    /**
     * Distinct from rootView: a child frame found by id beneath the root, not the root itself.
     */
    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final RecyclerView rvSlideMenu;

    public ContentSlideMenuBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView actionBack, @NonNull FrameLayout contentContainer, @NonNull RecyclerView rvSlideMenu) {
        this.rootView = rootView;
        this.actionBack = actionBack;
        this.contentContainer = contentContainer;
        this.rvSlideMenu = rvSlideMenu;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ContentSlideMenuBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            // Lookups search the root's descendants. If actionBack is missing, id stays
            // R.id.actionBack and the later checks never run.
            id = R.id.actionBack;
            AppCompatImageView actionBack = ViewBindings.findChildViewById(rootView, id);
            if (actionBack == null) break missingId;
            id = R.id.contentContainer;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) break missingId;
            id = R.id.rvSlideMenu;
            RecyclerView rvSlideMenu = ViewBindings.findChildViewById(rootView, id);
            if (rvSlideMenu == null) break missingId;
            // The root must itself be a FrameLayout, or this cast throws ClassCastException.
            return new ContentSlideMenuBinding((FrameLayout) rootView, actionBack, contentContainer, rvSlideMenu);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
