/*
 * Inflates layout change_atm_pin_save_slip without a parent and binds an image, two texts, a
 * RecyclerView and a HeaderSlipView into final fields. inflate passes the new root to bind, which
 * looks up five IDs below it. bind returns a binding only when every one of them is present and
 * throws otherwise.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrifen.app.R;
import com.zenrifen.core.widget.HeaderSlipView;

/**
 * The saved slip of a changed ATM PIN (layout change_atm_pin_save_slip), drawn off screen and
 * stored as an image. getRoot returns the ConstraintLayout root.
 */
public final class SlipHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final HeaderSlipView headerSlip;

    /**
     * The root is the fourth parameter here, unlike the field order, so callers passing arguments
     * by position must follow this signature, as bind does.
     */
    public SlipHeaderBinding(@NonNull AppCompatImageView iconImage,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
            @NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView recyclerList,
            @NonNull HeaderSlipView headerSlip) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.recyclerList = recyclerList;
        this.headerSlip = headerSlip;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SlipHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached, and its layout_ width and height attributes are
        // not turned into LayoutParams, so callers that measure it must supply explicit measure
        // specs.
        return bind(inflater.inflate(R.layout.change_atm_pin_save_slip, null, false));
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static SlipHeaderBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, and the check order ivCard, tvCardName, tvCardNumber,
        // rvATMSlipList, atmSlipHeader decides which ID is reported when several are missing. For
        // example, if both tvCardNumber and atmSlipHeader are missing, tvCardNumber is reported.
        int id;
        missingId: {
            id = R.id.ivCard;
            AppCompatImageView ivCard = ViewBindings.findChildViewById(rootView, id);
            if (ivCard == null) break missingId;
            id = R.id.tvCardName;
            AppCompatTextView tvCardName = ViewBindings.findChildViewById(rootView, id);
            if (tvCardName == null) break missingId;
            id = R.id.tvCardNumber;
            AppCompatTextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCardNumber == null) break missingId;
            id = R.id.rvATMSlipList;
            RecyclerView rvATMSlipList = ViewBindings.findChildViewById(rootView, id);
            if (rvATMSlipList == null) break missingId;
            id = R.id.atmSlipHeader;
            HeaderSlipView atmSlipHeader = ViewBindings.findChildViewById(rootView, id);
            if (atmSlipHeader == null) break missingId;
            // Casting rootView to ConstraintLayout throws ClassCastException for any other root
            // type; lookups start below rootView, so the root's own ID is never matched.
            return new SlipHeaderBinding(ivCard, tvCardName, tvCardNumber, (ConstraintLayout) rootView,
                    rvATMSlipList, atmSlipHeader);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
