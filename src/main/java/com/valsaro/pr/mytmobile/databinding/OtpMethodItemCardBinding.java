/*
 * Binds a payment method card: a RelativeLayout root with a card icon, name, description,
 * last-four-digits text, an edit view and a radio button. inflate creates the otp_method_item_card
 * layout and passes its root to bind, which resolves the six children by ID and either returns a
 * complete binding or throws naming the first absent child.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class OtpMethodItemCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView editPaymentMethod;

  @NonNull
  public final TextView lastFourDigits;

  @NonNull
  public final TextView name;

  @NonNull
  public final RadioButton paymentMethodRadioButton;

  /**
   * Stores the views without checks, since bind has already verified them; four neighbouring
   * parameters are TextViews, so their order is not enforced by type.
   */
  public OtpMethodItemCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cardIcon,
      @NonNull TextView description, @NonNull TextView editPaymentMethod,
      @NonNull TextView lastFourDigits, @NonNull TextView name,
      @NonNull RadioButton paymentMethodRadioButton) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.description = description;
    this.editPaymentMethod = editPaymentMethod;
    this.lastFourDigits = lastFourDigits;
    this.name = name;
    this.paymentMethodRadioButton = paymentMethodRadioButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpMethodItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only shapes the layout parameters; addView attaches the view when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static OtpMethodItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.otp_method_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from card_icon through payment_method_radio_button; if last_four_digits is absent,
   * id holds R.id.last_four_digits at the break and the two lookups after it never run.
   */
  @NonNull
  public static OtpMethodItemCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      id = R.id.card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.edit_payment_method;
      TextView editPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (editPaymentMethod == null) {
        break missingId;
      }

      id = R.id.last_four_digits;
      TextView lastFourDigits = ViewBindings.findChildViewById(rootView, id);
      if (lastFourDigits == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.payment_method_radio_button;
      // findChildViewById is generic, so a view of another type with this ID fails with
      // ClassCastException at this assignment rather than at the null check.
      RadioButton paymentMethodRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodRadioButton == null) {
        break missingId;
      }

      // The root is cast without a check, so a top view that is not a RelativeLayout fails here
      // with ClassCastException.
      return new OtpMethodItemCardBinding((RelativeLayout) rootView, cardIcon, description,
          editPaymentMethod, lastFourDigits, name, paymentMethodRadioButton);
    }
    // getResourceName gives the package:type/entry form of the absent ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
