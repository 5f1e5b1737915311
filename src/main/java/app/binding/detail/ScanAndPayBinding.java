/*
 * Gathers the scan-and-pay screen's views into one object so the activity and its listeners share
 * the same references: the barcode image with its type tabs and expiry text, the card name and
 * number, the fixed and custom amount sections, the selected amount and type texts, and the
 * download and refresh buttons. It stores views only; their text and visibility are set by
 * callers.
 */
package app.binding.detail;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of activity_scan_and_pay that ScanAndPayActivity and its listeners use; the activity
 * looks them up itself in getViewBinding.
 */
public final class ScanAndPayBinding implements ViewBinding {
    /**
     * Unlike most bindings here, the root field is named root; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatButton btnDownload;
    @NonNull
    public final AppCompatButton btnRefresh;
    /**
     * Typed as a text view despite its name, so callers reach it through TextView methods and
     * attach any click listener themselves.
     */
    @NonNull
    public final AppCompatTextView btnSwitch;
    /**
     * Held as a ConstraintLayout, so this panel is part of the screen's own view tree like the
     * other fields, not a separate window.
     */
    @NonNull
    public final ConstraintLayout clSuccessDialog;
    @NonNull
    public final AppCompatImageView ivBack;
    /**
     * A plain ImageView rather than the AppCompat type that ivBack and ivCardListInfo use.
     */
    @NonNull
    public final ImageView ivBarCode;
    @NonNull
    public final AppCompatImageView ivCardListInfo;
    /**
     * Two amount sections held as separate containers, so the fixed and custom choices can be
     * shown or hidden independently.
     */
    @NonNull
    public final ConstraintLayout layoutCustomAmount;
    @NonNull
    public final ConstraintLayout layoutFixedPayment;
    @NonNull
    public final LinearLayoutCompat llInfo;
    /**
     * A Material TabLayout; its selected tab is read and handled by the caller, not by this
     * binding.
     */
    @NonNull
    public final TabLayout tabBarCodeType;
    @NonNull
    public final AppCompatTextView tvBarcodeExpire;
    @NonNull
    public final AppCompatTextView tvCardListName;
    @NonNull
    public final AppCompatTextView tvCardListNo;
    @NonNull
    public final AppCompatTextView tvFullAmount;
    @NonNull
    public final AppCompatTextView tvFullPayment;
    @NonNull
    public final AppCompatTextView tvInfo;
    @NonNull
    public final AppCompatTextView tvMinimumAmount;
    @NonNull
    public final AppCompatTextView tvMinimumPayment;
    @NonNull
    public final AppCompatTextView tvSelectedAmount;
    @NonNull
    public final AppCompatTextView tvSelectedType;
    /**
     * Typed only as View, so any view type the layout uses for the divider fits.
     */
    @NonNull
    public final View vDivider;

    /**
     * Twenty-three views in field order; ten AppCompatTextView arguments with similar names follow
     * tabBarCodeType in a row, so a swapped pair compiles and binds the wrong text.
     */
    public ScanAndPayBinding(@NonNull final ConstraintLayout root,
                             @NonNull final AppCompatButton btnDownload,
                             @NonNull final AppCompatButton btnRefresh,
                             @NonNull final AppCompatTextView btnSwitch,
                             @NonNull final ConstraintLayout clSuccessDialog,
                             @NonNull final AppCompatImageView ivBack,
                             @NonNull final ImageView ivBarCode,
                             @NonNull final AppCompatImageView ivCardListInfo,
                             @NonNull final ConstraintLayout layoutCustomAmount,
                             @NonNull final ConstraintLayout layoutFixedPayment,
                             @NonNull final LinearLayoutCompat llInfo,
                             @NonNull final TabLayout tabBarCodeType,
                             @NonNull final AppCompatTextView tvBarcodeExpire,
                             @NonNull final AppCompatTextView tvCardListName,
                             @NonNull final AppCompatTextView tvCardListNo,
                             @NonNull final AppCompatTextView tvFullAmount,
                             @NonNull final AppCompatTextView tvFullPayment,
                             @NonNull final AppCompatTextView tvInfo,
                             @NonNull final AppCompatTextView tvMinimumAmount,
                             @NonNull final AppCompatTextView tvMinimumPayment,
                             @NonNull final AppCompatTextView tvSelectedAmount,
                             @NonNull final AppCompatTextView tvSelectedType,
                             @NonNull final View vDivider) {
        this.root = root;
        this.btnDownload = btnDownload;
        this.btnRefresh = btnRefresh;
        this.btnSwitch = btnSwitch;
        this.clSuccessDialog = clSuccessDialog;
        this.ivBack = ivBack;
        this.ivBarCode = ivBarCode;
        this.ivCardListInfo = ivCardListInfo;
        this.layoutCustomAmount = layoutCustomAmount;
        this.layoutFixedPayment = layoutFixedPayment;
        this.llInfo = llInfo;
        this.tabBarCodeType = tabBarCodeType;
        this.tvBarcodeExpire = tvBarcodeExpire;
        this.tvCardListName = tvCardListName;
        this.tvCardListNo = tvCardListNo;
        this.tvFullAmount = tvFullAmount;
        this.tvFullPayment = tvFullPayment;
        this.tvInfo = tvInfo;
        this.tvMinimumAmount = tvMinimumAmount;
        this.tvMinimumPayment = tvMinimumPayment;
        this.tvSelectedAmount = tvSelectedAmount;
        this.tvSelectedType = tvSelectedType;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
