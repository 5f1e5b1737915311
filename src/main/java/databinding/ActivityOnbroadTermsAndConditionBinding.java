/*
 * Holds direct references to the views of the terms-and-conditions screen: two buttons, the
 * agreement checkbox, the bottom layout, a RecyclerView, a title and an AppWebView. There is no
 * inflate or bind, so an instance exists only once a caller has found each view and passed it to
 * the public constructor.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zenrifen.core.widget.AppWebView;

/**
 * Binds activity_onbroad_terms_and_condition. The screen looks its views up itself and builds this with them.
 */
public final class ActivityOnbroadTermsAndConditionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btAccept;

    @NonNull
    public final AppCompatButton btCancel;

    @NonNull
    public final CheckBox cbAgreeTerm;

    @NonNull
    public final ConstraintLayout layoutBottom;

    @NonNull
    public final RecyclerView rvSubConsentView;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppWebView webTermCondition;

    public ActivityOnbroadTermsAndConditionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btAccept, @NonNull AppCompatButton btCancel, @NonNull CheckBox cbAgreeTerm, @NonNull ConstraintLayout layoutBottom, @NonNull RecyclerView rvSubConsentView, @NonNull AppCompatTextView tvTitle, @NonNull AppWebView webTermCondition) {
        this.rootView = rootView;
        this.btAccept = btAccept;
        this.btCancel = btCancel;
        this.cbAgreeTerm = cbAgreeTerm;
        this.layoutBottom = layoutBottom;
        this.rvSubConsentView = rvSubConsentView;
        this.tvTitle = tvTitle;
        this.webTermCondition = webTermCondition;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
