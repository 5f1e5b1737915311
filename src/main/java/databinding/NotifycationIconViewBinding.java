/*
 * Adds the bell layout's views to a given parent and binds the icon and the badge text found under
 * it. Because the layout is a merge, the binding's root is that parent, not a view from the
 * layout, so getRoot returns whatever container was passed in.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Views of notifycation_icon_view, a merge layout: a bell icon and its count badge.
 */
public final class NotifycationIconViewBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatImageView ivNotification;

    @NonNull
    public final TextView tvNotificationNum;

    public NotifycationIconViewBinding(@NonNull View rootView, @NonNull AppCompatImageView ivNotification, @NonNull TextView tvNotificationNum) {
        this.rootView = rootView;
        this.ivNotification = ivNotification;
        this.tvNotificationNum = tvNotificationNum;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout's root is a merge tag, so its views are added straight to parent. */
    @NonNull
    public static NotifycationIconViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked by hand because the annotation is not enforced at run time, and a merge layout
        // cannot be inflated without a parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With no attach flag the inflater attaches the views to parent, which a merge layout
        // requires.
        inflater.inflate(R.layout.notifycation_icon_view, parent);
        // Binds on parent, so the lookups search the parent's whole subtree, including anything it
        // held before.
        return bind(parent);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static NotifycationIconViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivNotification;
            AppCompatImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
            if (ivNotification == null) {
                break missingId;
            }
            id = R.id.tvNotificationNum;
            TextView tvNotificationNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationNum == null) {
                break missingId;
            }
            // rootView is kept uncast, since for a merge layout it may be any container type.
            return new NotifycationIconViewBinding(rootView, ivNotification, tvNotificationNum);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
