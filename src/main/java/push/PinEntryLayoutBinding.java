/*
 * Abstract data-binding base for a PIN entry layout. It holds the buttons, icons, texts, PIN
 * input, root layout and a bindable BioPushViewModel; subclasses supply the views and implement
 * setViewModel.
 */
package push;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.valsaro.pushhandlersdk.view.PinEditText;

public abstract class PinEntryLayoutBinding extends ViewDataBinding {
   @NonNull
   public final Button cancelButton;
   @NonNull
   public final ImageView cancelIcon;
   @NonNull
   public final TextView descriptionText;
   @NonNull
   public final TextView infoText;
   @NonNull
   public final TextView infoTitleText;
   @NonNull
   public final ImageView logoImage;
   @NonNull
   public final TextInputLayout pinLayout;
   @NonNull
   public final PinEditText pinInput;
   @NonNull
   public final RelativeLayout rootLayout;
   @NonNull
   public final ImageView userIcon;
   @NonNull
   public final Button verifyButton;
   /**
    * ActivityPushPinBinding sets this in setViewModel and reads it in executeBindings, which
    * treats null as not loading.
    */
   @Bindable
   public BioPushViewModel viewModel;

   /**
    * Parameter order differs from field order (pinLayout comes before rootLayout and infoText), so
    * subclasses must pass views in exactly this sequence.
    */
   public PinEntryLayoutBinding(Object bindingComponent, View root, Button cancelButton, ImageView cancelIcon, TextView descriptionText, TextInputLayout pinLayout, RelativeLayout rootLayout, TextView infoText, TextView infoTitleText, ImageView logoImage, ImageView userIcon, PinEditText pinInput, Button verifyButton) {
      // Reserves one observable local field slot, which ActivityPushPinBinding uses for the
      // loading flag.
      super(bindingComponent, root, 1);
      this.cancelButton = cancelButton;
      this.cancelIcon = cancelIcon;
      this.descriptionText = descriptionText;
      this.pinLayout = pinLayout;
      this.rootLayout = rootLayout;
      this.infoText = infoText;
      this.infoTitleText = infoTitleText;
      this.logoImage = logoImage;
      this.userIcon = userIcon;
      this.pinInput = pinInput;
      this.verifyButton = verifyButton;
   }

   public abstract void setViewModel(@Nullable BioPushViewModel viewModel);
}
