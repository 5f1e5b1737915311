/*
 * Holds references to the settings screen's views: a logout Button, nine SettingItem rows, a
 * SwitchLanguageButton, a version text view, and a nested ToolbarDialogBinding. All of them are
 * passed to the public constructor, which stores them unchanged. The root field is private and can
 * be read only through getRoot, which returns it as a ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.databinding.ToolbarDialogBinding;
import com.zenrifen.core.widget.SwitchLanguageButton;
import com.zenrifen.setting.widget.SettingItem;

/**
 * Binds fragment_setting.xml, the "More" tab; SettingFragment looks the views up and builds it.
 */
public final class FragmentSettingBinding implements ViewBinding {
    /**
     * Private, unlike the other fields, so outside code reaches the root only via getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button btnLogout;
    @NonNull
    public final SettingItem itemAccount;
    @NonNull
    public final SettingItem itemCitizenId;
    @NonNull
    public final SettingItem itemContactKTC;
    @NonNull
    public final SettingItem itemLogin;
    @NonNull
    public final SettingItem itemNotification;
    @NonNull
    public final SettingItem itemPDPA;
    @NonNull
    public final SettingItem itemStatement;
    @NonNull
    public final SettingItem itemTerms;
    @NonNull
    public final SettingItem itemTutorial;
    @NonNull
    public final SwitchLanguageButton layoutLangSwitch;
    /**
     * A whole binding object rather than a view: it is built before this constructor runs, and its
     * own views are reached through it.
     */
    @NonNull
    public final ToolbarDialogBinding successToolbarDialog;
    @NonNull
    public final AppCompatTextView tvVersion;

    /**
     * Stores all fourteen arguments as given, with no null check and no check that they belong to
     * one tree.
     */
    public FragmentSettingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogout,
            @NonNull SettingItem itemAccount, @NonNull SettingItem itemCitizenId,
            @NonNull SettingItem itemContactKTC, @NonNull SettingItem itemLogin,
            @NonNull SettingItem itemNotification, @NonNull SettingItem itemPDPA,
            @NonNull SettingItem itemStatement, @NonNull SettingItem itemTerms,
            @NonNull SettingItem itemTutorial, @NonNull SwitchLanguageButton layoutLangSwitch,
            @NonNull ToolbarDialogBinding successToolbarDialog, @NonNull AppCompatTextView tvVersion) {
        this.rootView = rootView;
        this.btnLogout = btnLogout;
        this.itemAccount = itemAccount;
        this.itemCitizenId = itemCitizenId;
        this.itemContactKTC = itemContactKTC;
        this.itemLogin = itemLogin;
        this.itemNotification = itemNotification;
        this.itemPDPA = itemPDPA;
        this.itemStatement = itemStatement;
        this.itemTerms = itemTerms;
        this.itemTutorial = itemTutorial;
        this.layoutLangSwitch = layoutLangSwitch;
        this.successToolbarDialog = successToolbarDialog;
        this.tvVersion = tvVersion;
    }

    /**
     * Narrows the return type to ConstraintLayout; Java allows this because overriding methods may
     * return a subtype.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
