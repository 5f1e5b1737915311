/*
 * Holds the four views of the entry screen in final fields and returns the root through getRoot.
 * There is no inflate or bind factory here, so the caller must find each view and pass it in.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.zenrifen.core.widget.SwitchLanguageButton;

/**
 * Binds activity_entry (EntryActivity looks its views up itself): the start button, the language switch
 * and the group of the register entrance.
 */
public final class ActivityEntryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btStart;

    @NonNull
    public final SwitchLanguageButton layoutLangSwitch;

    @NonNull
    public final Group vgRegisterEntrance;

    /**
     * Does no lookup or check of its own; whatever references the caller passes become the fields.
     */
    public ActivityEntryBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btStart,
            @NonNull SwitchLanguageButton layoutLangSwitch, @NonNull Group vgRegisterEntrance) {
        this.rootView = rootView;
        this.btStart = btStart;
        this.layoutLangSwitch = layoutLangSwitch;
        this.vgRegisterEntrance = vgRegisterEntrance;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
