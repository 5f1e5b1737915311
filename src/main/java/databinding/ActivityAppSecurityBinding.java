/*
 * Wraps the app-security layout with direct findViewById lookups for its title, description, list
 * and two buttons; the only way in is the no-parent inflate, since the constructor is private.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zenrifen.app.R;

/**
 * Binds activity_app_security: title, description, the list of apps found and the two buttons.
 */
public final class ActivityAppSecurityBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final AppCompatButton btnExit;

    @NonNull
    public final AppCompatButton btnDone;

    /**
     * Nothing is checked here, so the layout must contain all five ids for the fields to be set.
     */
    private ActivityAppSecurityBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
        this.tvDescription = rootView.findViewById(R.id.tvDescription);
        this.rvList = rootView.findViewById(R.id.rvList);
        this.btnExit = rootView.findViewById(R.id.btnExit);
        this.btnDone = rootView.findViewById(R.id.btnDone);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppSecurityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the root has no parent layout params
        // until the caller adds it.
        return new ActivityAppSecurityBinding(inflater.inflate(R.layout.activity_app_security, null, false));
    }
}
