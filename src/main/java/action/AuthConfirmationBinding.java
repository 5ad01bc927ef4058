/*
 * Declares the data-binding surface of auth_confirmation_fragment. It holds the six view fields
 * the screen code uses and the bindable AuthSelectionItem that drives them. A subclass implements
 * setAuthSelection and the binding pass, and inflate obtains the binding through the data-binding
 * runtime with the default component.
 */
package action;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valsaro.actions.R;
import com.valsaro.actions.domain.model.AuthSelectionItem;

public abstract class AuthConfirmationBinding extends ViewDataBinding {


    public AuthConfirmationBinding(Object _bindingComponent, View _root, MaterialButton continueButton, CheckBox rememberDeviceCheckBox, TextView seeOptionsText, TextView sendCodeText, TextView titleText, TextInputEditText sixDigitCodeInput) {
        // The zero tells ViewDataBinding that no observable local fields are tracked, which is why
        // the subclass's onFieldChange has nothing to handle.
        super(_bindingComponent, _root, 0);
        this.continueButton = continueButton;
        this.rememberDeviceCheckBox = rememberDeviceCheckBox;
        this.seeOptionsText = seeOptionsText;
        this.sendCodeText = sendCodeText;
        this.titleText = titleText;
        this.sixDigitCodeInput = sixDigitCodeInput;
    }

    @NonNull
    public static AuthConfirmationBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                  @Nullable ViewGroup container){
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // The view is never attached here because attachToParent is false; container only supplies
        // layout parameters and attaching is left to the caller.
        return ViewDataBinding.<AuthConfirmationBinding>inflateInternal(layoutInflater, R.layout.auth_confirmation_fragment, container, false, defaultComponent);
    }

    /**
     * Implementations store the item, mark the binding dirty and request a rebind, so the title is
     * refreshed on the next binding pass.
     */
    public abstract void setAuthSelection(@Nullable AuthSelectionItem vm);

    // variables
    @Bindable
    public AuthSelectionItem mAuthSelection;

    // UI elements
    @NonNull
    public final MaterialButton continueButton;
    @NonNull
    public final CheckBox rememberDeviceCheckBox;
    @NonNull
    public final TextView seeOptionsText;
    @NonNull
    public final TextView sendCodeText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextInputEditText sixDigitCodeInput;


}
