/*
 * Wraps the splash layout's root alone and exposes no child views, so getRoot is the only view it
 * gives out.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zenrifen.app.R;

/**
 * Binds activity_splash, which shows the app's name while the launch checks run.
 */
public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ActivitySplashBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout_ attributes are not turned into layout
        // params.
        return new ActivitySplashBinding(inflater.inflate(R.layout.activity_splash, null, false));
    }
}
