/*
 * Gives typed access to a countdown display. inflate builds R.layout.ktc_timer_countdown and hands
 * the root to bind, which finds the refresh icon, the minutes view, the separator and the seconds
 * view in that order. Minutes and seconds are separate text views, so a caller updates each one on
 * its own. bind returns a binding only when all four views are present, and otherwise throws
 * naming the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Views of ktc_timer_countdown: minutes, a separator, seconds and a refresh icon.
 */
public final class KtcTimerCountdownBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivRefresh;

    @NonNull
    public final TextView tvMin;

    @NonNull
    public final TextView tvMinSeparator;

    @NonNull
    public final TextView tvSec;

    /**
     * Stores the references without checks; bind is what ensures that they exist.
     */
    public KtcTimerCountdownBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivRefresh, @NonNull TextView tvMin, @NonNull TextView tvMinSeparator, @NonNull TextView tvSec) {
        this.rootView = rootView;
        this.ivRefresh = ivRefresh;
        this.tvMin = tvMin;
        this.tvMinSeparator = tvMinSeparator;
        this.tvSec = tvSec;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KtcTimerCountdownBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives no parent LayoutParams and leaves the view unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KtcTimerCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's own root, not parent, reaches bind; attaching is
        // done by addView below.
        View root = inflater.inflate(R.layout.ktc_timer_countdown, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static KtcTimerCountdownBinding bind(@NonNull View rootView) {
        // Declared without a value, which compiles because every path into the throw assigns id
        // first.
        int id;
        missingId: {
            // If ivRefresh is absent no later lookups run, so a layout lacking several of these
            // views reports only ivRefresh.
            id = R.id.ivRefresh;
            AppCompatImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh == null) {
                break missingId;
            }
            id = R.id.tvMin;
            TextView tvMin = ViewBindings.findChildViewById(rootView, id);
            if (tvMin == null) {
                break missingId;
            }
            id = R.id.tvMinSeparator;
            TextView tvMinSeparator = ViewBindings.findChildViewById(rootView, id);
            if (tvMinSeparator == null) {
                break missingId;
            }
            id = R.id.tvSec;
            TextView tvSec = ViewBindings.findChildViewById(rootView, id);
            if (tvSec == null) {
                break missingId;
            }
            // Casts the root to ConstraintLayout; any other root type throws ClassCastException.
            return new KtcTimerCountdownBinding((ConstraintLayout) rootView, ivRefresh, tvMin, tvMinSeparator, tvSec);
        }
        // Yields the package:id/entry form; getResourceName throws Resources.NotFoundException if
        // these resources do not know the id.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
