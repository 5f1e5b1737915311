/*
 * Wraps the spending tab's layout: inflate creates it, bind finds the four required children by id
 * and fails at once if one is absent, and callers then choose which of the list, the progress bar,
 * the empty view or the not-activated view shows.
 */
package app.binding.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;
import com.zenrifen.cardinfo.widget.CardInfoErrorView;

/**
 * Views of fragment_card_info_spending: the spending lines, the loading bar and the empty / not activated messages.
 */
public final class FragmentCardInfoSpendingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rcvSpendingRecords;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final CardInfoErrorView emptyView;

    @NonNull
    public final CardInfoErrorView needActivateView;

    public FragmentCardInfoSpendingBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rcvSpendingRecords, @NonNull ProgressBar progressBar, @NonNull CardInfoErrorView emptyView, @NonNull CardInfoErrorView needActivateView) {
        this.rootView = rootView;
        this.rcvSpendingRecords = rcvSpendingRecords;
        this.progressBar = progressBar;
        this.emptyView = emptyView;
        this.needActivateView = needActivateView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is left
     * unattached.
     */
    @NonNull
    public static FragmentCardInfoSpendingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCardInfoSpendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build fitting layout params, but attaching is
        // held back so inflate returns the layout root itself, which bind needs; attaching is then
        // done by hand.
        View root = inflater.inflate(R.layout.fragment_card_info_spending, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; a null parent here throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static FragmentCardInfoSpendingBinding bind(@NonNull View rootView) {
        // Holds the id being checked, so after a break it still names the view that was not found.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the constructor and
        // falling through to the throw below.
        missingId: {
            id = R.id.rcvSpendingRecords;
            RecyclerView rcvSpendingRecords = ViewBindings.findChildViewById(rootView, id);
            if (rcvSpendingRecords == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.emptyView;
            CardInfoErrorView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.needActivateView;
            CardInfoErrorView needActivateView = ViewBindings.findChildViewById(rootView, id);
            if (needActivateView == null) {
                break missingId;
            }
            return new FragmentCardInfoSpendingBinding((ConstraintLayout) rootView, rcvSpendingRecords, progressBar, emptyView, needActivateView);
        }
        // getResourceName gives the full package:type/entry name; for example, a layout without
        // the empty view yields a message ending in id/emptyView.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
