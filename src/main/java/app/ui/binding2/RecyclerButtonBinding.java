/*
 * Gives typed access to the two required views of the activity_installment_interest_rate layout,
 * whose root must be a ConstraintLayout. inflate builds the tree, and bind resolves the id
 * btConfirm into the field button and the id rcvInterestRate into recyclerView. The field names
 * therefore differ from the layout ids.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Binds activity_installment_interest_rate: the cash-installment rate table: a title, the rate list between dividers, and a confirm button.
 */
public final class RecyclerButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Takes the views as found. Nothing here checks them for null.
     */
    public RecyclerButtonBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.button = button;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.activity_installment_interest_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static RecyclerButtonBinding bind(@NonNull View rootView) {
        // id always holds the id just searched, so the exception names the first of the two views
        // that is missing. btConfirm is checked before rcvInterestRate.
        int id = 0;
        missingId: {
            id = R.id.btConfirm;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) break missingId;
            id = R.id.rcvInterestRate;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            // Throws ClassCastException if rootView is not a ConstraintLayout.
            return new RecyclerButtonBinding((ConstraintLayout) rootView, button, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
