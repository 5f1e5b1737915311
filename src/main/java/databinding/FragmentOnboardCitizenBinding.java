/*
 * Binds fragment_onboard_citizen without a separate bind method; the single inflate does
 * everything. It looks up the Next button, the citizen field, the change-method link and the title
 * by id, in that order. The private missing helper turns any absent id into an exception that
 * carries the id's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.ClearEditText;

/**
 * Binds fragment_onboard_citizen: citizen id field, Next, the title and the change-method link.
 */
public final class FragmentOnboardCitizenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnNext;

    @NonNull
    public final ClearEditText etCitizen;

    @NonNull
    public final TextView tvChangeMethod;

    @NonNull
    public final TextView tvTitle;

    public FragmentOnboardCitizenBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnNext, @NonNull ClearEditText etCitizen, @NonNull TextView tvChangeMethod, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.etCitizen = etCitizen;
        this.tvChangeMethod = tvChangeMethod;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the ConstraintLayout root typed as plain View, so callers that need layout-specific
     * methods must cast.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout unattached; throws naming the first required view that is missing. */
    @NonNull
    public static FragmentOnboardCitizenBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_onboard_citizen, null, false);
        // Checks run btnNext, etCitizen, tvChangeMethod, then tvTitle. If both etCitizen and
        // tvTitle are absent, the exception names etCitizen because it is checked first.
        AppCompatButton btnNext = ViewBindings.findChildViewById(root, R.id.btnNext);
        if (btnNext == null) throw missing(root, R.id.btnNext);
        ClearEditText etCitizen = ViewBindings.findChildViewById(root, R.id.etCitizen);
        if (etCitizen == null) throw missing(root, R.id.etCitizen);
        TextView tvChangeMethod = ViewBindings.findChildViewById(root, R.id.tvChangeMethod);
        if (tvChangeMethod == null) throw missing(root, R.id.tvChangeMethod);
        TextView tvTitle = ViewBindings.findChildViewById(root, R.id.tvTitle);
        if (tvTitle == null) throw missing(root, R.id.tvTitle);
        // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
        return new FragmentOnboardCitizenBinding((ConstraintLayout) root, btnNext, etCitizen, tvChangeMethod, tvTitle);
    }

    /**
     * Returns the exception rather than throwing it, so each caller writes throw missing(...) and
     * the compiler sees that the path ends there.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
