/*
 * Wraps the save_card_details layout in a ViewBinding that holds its continue button, help button,
 * save-payment checkbox and root LinearLayout. inflate builds the view tree and passes its root to
 * bind. bind looks up each required child by id and either returns a filled binding or throws a
 * NullPointerException naming the first id not found. layoutSaveCard and rootView both refer to
 * the root view itself.
 */
package com.valsaro.payment.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valsaro.payment.capture.R;

public final class SaveCardDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final ImageButton buttonHelpText;

  @NonNull
  public final CheckBox checkboxSavePayment;

  @NonNull
  public final LinearLayout layoutSaveCard;

  public SaveCardDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonContinue, @NonNull ImageButton buttonHelpText,
      @NonNull CheckBox checkboxSavePayment, @NonNull LinearLayout layoutSaveCard) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonHelpText = buttonHelpText;
    this.checkboxSavePayment = checkboxSavePayment;
    this.layoutSaveCard = layoutSaveCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is the view bind needs; a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.save_card_details, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveCardDetailsBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the missing view.
    int id;
    // Any break leaves this block and skips the return, landing on the throw; since the checks run
    // in order, the first missing view is the one reported.
    missingId: {
      id = R.id.button_continue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.button_help_text;
      ImageButton buttonHelpText = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelpText == null) {
        break missingId;
      }

      id = R.id.checkbox_save_payment;
      CheckBox checkboxSavePayment = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSavePayment == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is cast to LinearLayout, so a root of another type
      // fails with ClassCastException.
      LinearLayout layoutSaveCard = (LinearLayout) rootView;

      return new SaveCardDetailsBinding((LinearLayout) rootView, buttonContinue, buttonHelpText,
          checkboxSavePayment, layoutSaveCard);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
