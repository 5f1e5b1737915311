/*
 * Wraps the inflated fragment_check_apply_card tree and keeps its root, a RecyclerView and an
 * empty-list LinearLayout. Callers either use one of the two inflate methods or call bind on an
 * existing tree. Both inflate paths end in bind, which looks up each child by id and constructs
 * the binding only once every lookup has succeeded.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Views of fragment_check_apply_card.
 */
public final class FragmentCheckApplyCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvCardList;

    @NonNull
    public final LinearLayout layoutEmptyList;

    public FragmentCheckApplyCardBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvCardList, @NonNull LinearLayout layoutEmptyList) {
        this.rootView = rootView;
        this.rvCardList = rvCardList;
        this.layoutEmptyList = layoutEmptyList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCheckApplyCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the three-argument overload with no parent and no attachment, so the root
        // gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCheckApplyCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done separately by addView below, so attachToParent true with a null parent
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_check_apply_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static FragmentCheckApplyCardBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump past the constructor. id always holds the
        // id looked up last, so if rvCardList is found but layoutEmptyList is not, the message
        // names layoutEmptyList.
        missingId: {
            id = R.id.rvCardList;
            RecyclerView rvCardList = ViewBindings.findChildViewById(rootView, id);
            if (rvCardList == null) {
                break missingId;
            }
            id = R.id.layoutEmptyList;
            LinearLayout layoutEmptyList = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmptyList == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root of the tree is not a
            // ConstraintLayout.
            return new FragmentCheckApplyCardBinding((ConstraintLayout) rootView, rvCardList, layoutEmptyList);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
