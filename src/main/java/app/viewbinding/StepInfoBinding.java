/*
 * Binds a ConstraintLayout step block with an info image and text, an upload image and text, and a
 * line view. bind looks up five children in the order step_info, step_upload, tvInfo, tvUpload,
 * vLine. It succeeds only when all of them exist; otherwise it throws with the first absent id.
 * The line view is required but kept in no field, so callers reach only the four image and text
 * views and the root.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrifen.app.R;

public final class StepInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView stepInfo;

    @NonNull
    public final AppCompatImageView stepUpload;

    @NonNull
    public final AppCompatTextView tvInfo;

    @NonNull
    public final AppCompatTextView tvUpload;

    public StepInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView stepInfo, @NonNull AppCompatImageView stepUpload,
            @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvUpload) {
        this.rootView = rootView;
        this.stepInfo = stepInfo;
        this.stepUpload = stepUpload;
        this.tvInfo = tvInfo;
        this.tvUpload = tvUpload;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * rootView must be the ConstraintLayout itself, because it is cast on success.
     */
    @NonNull
    public static StepInfoBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.step_info;
            AppCompatImageView stepInfo = ViewBindings.findChildViewById(rootView, id);
            if (stepInfo == null) {
                break missingId;
            }

            id = R.id.step_upload;
            AppCompatImageView stepUpload = ViewBindings.findChildViewById(rootView, id);
            if (stepUpload == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tvUpload;
            AppCompatTextView tvUpload = ViewBindings.findChildViewById(rootView, id);
            if (tvUpload == null) {
                break missingId;
            }

            // A layout without vLine fails here even when the other four views were found, so
            // removing the line from the layout makes bind throw.
            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            return new StepInfoBinding((ConstraintLayout) rootView, stepInfo, stepUpload, tvInfo,
                    tvUpload);
        }
        // id holds the lookup that failed. With step_upload missing, the message ends in its
        // resource name, such as package:id/step_upload, and the views after it are never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
