/*
 * Binds a ConstraintLayout holding a RecyclerView of cards, the only child kept as a field. bind
 * also requires a text view with id tvTitle to exist but discards it, so a layout without that
 * view makes bind throw. inflate creates the tree and passes its root to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Views of fragment_apply_card_list.
 */
public final class FragmentApplyCardListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvCardList;

    public FragmentApplyCardListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvCardList) {
        this.rootView = rootView;
        this.rvCardList = rvCardList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentApplyCardListBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent: nothing is attached, and the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentApplyCardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_apply_card_list, parent, false);
        // Attaches by hand after a detached inflate; a null parent with attachToParent true throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static FragmentApplyCardListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rvCardList;
            RecyclerView rvCardList = ViewBindings.findChildViewById(rootView, id);
            if (rvCardList == null) {
                break missingId;
            }
            // Checked after the list, so a layout missing both reports rvCardList, not tvTitle.
            id = R.id.tvTitle;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The cast requires a ConstraintLayout root, or it throws ClassCastException.
            return new FragmentApplyCardListBinding((ConstraintLayout) rootView, rvCardList);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
