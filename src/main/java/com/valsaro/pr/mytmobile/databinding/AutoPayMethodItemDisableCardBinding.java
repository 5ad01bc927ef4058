/*
 * Gives typed access to the views of one auto_pay_method_item_disable_card item layout. inflate
 * builds the item tree, and bind resolves its seven children by ID into the final fields, throwing
 * on the first one that is absent. Because the constructor takes views that were already found,
 * bind is where their existence is checked, and each binding describes exactly one inflated item.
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

public final class AutoPayMethodItemDisableCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView buttonCta;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView lastFourDigits;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView paymentMethodErrorIcon;

  @NonNull
  public final TextView paymentMethodErrorText;

  @NonNull
  public final RadioButton paymentMethodRadioButton;

  public AutoPayMethodItemDisableCardBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonCta, @NonNull ImageView cardIcon, @NonNull TextView lastFourDigits,
      @NonNull TextView name, @NonNull ImageView paymentMethodErrorIcon,
      @NonNull TextView paymentMethodErrorText,
      @NonNull RadioButton paymentMethodRadioButton) {
    this.rootView = rootView;
    this.buttonCta = buttonCta;
    this.cardIcon = cardIcon;
    this.lastFourDigits = lastFourDigits;
    this.name = name;
    this.paymentMethodErrorIcon = paymentMethodErrorIcon;
    this.paymentMethodErrorText = paymentMethodErrorText;
    this.paymentMethodRadioButton = paymentMethodRadioButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoPayMethodItemDisableCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached item with no parent, so the root's XML layout parameters are not applied;
    // the overload that takes a parent avoids that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoPayMethodItemDisableCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the explicit addView below does, and it requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.auto_pay_method_item_disable_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoPayMethodItemDisableCardBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block keeps the failing lookup's ID in id for the message below.
    missingId: {
      id = R.id.button_cta;
      TextView buttonCta = ViewBindings.findChildViewById(rootView, id);
      if (buttonCta == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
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

      id = R.id.payment_method_error_icon;
      ImageView paymentMethodErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodErrorIcon == null) {
        break missingId;
      }

      id = R.id.payment_method_error_text;
      TextView paymentMethodErrorText = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodErrorText == null) {
        break missingId;
      }

      id = R.id.payment_method_radio_button;
      RadioButton paymentMethodRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodRadioButton == null) {
        break missingId;
      }

      // The root cast runs last, so a root of another type surfaces as ClassCastException only
      // when every child was found.
      return new AutoPayMethodItemDisableCardBinding((RelativeLayout) rootView, buttonCta, cardIcon,
          lastFourDigits, name, paymentMethodErrorIcon, paymentMethodErrorText,
          paymentMethodRadioButton);
    }
    // Example: an item layout missing payment_method_error_text passes the first five lookups,
    // breaks on the sixth, and reports that name; the radio button is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
