/*
 * Holds the login layout's views, each looked up once by id right after inflating, so the login
 * screen can use them as fields. inflate builds the layout with no parent, and the private
 * constructor does the lookups.
 */
package com.zenrifen.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.NumPadView;
import com.zenrifen.core.widget.SwitchLanguageButton;

/**
 * Binds activity_login: the header, the language switch, back, the biometric button and the PIN pad.
 */
public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView tvHeader;

    @NonNull
    public final SwitchLanguageButton layoutLangSwitch;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivBiometric;

    @NonNull
    public final NumPadView numPad;

    /**
     * Plain findViewById with no check afterwards, so an id that is absent from the layout leaves
     * its field null.
     */
    private ActivityLoginBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.tvHeader = rootView.findViewById(R.id.tvHeader);
        this.layoutLangSwitch = rootView.findViewById(R.id.layoutLangSwitch);
        this.ivBack = rootView.findViewById(R.id.ivBack);
        this.ivBiometric = rootView.findViewById(R.id.ivBiometric);
        this.numPad = rootView.findViewById(R.id.numPad);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes are not turned into layout params.
        // The caller attaches getRoot() itself.
        return new ActivityLoginBinding(inflater.inflate(R.layout.activity_login, null, false));
    }
}
