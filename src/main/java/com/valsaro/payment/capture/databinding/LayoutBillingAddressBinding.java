/*
 * Declares the typed binding for the billing-address layout. It exposes thirteen views as final
 * fields: the same-as-shipping switch, the read-only shipping address block, and the street,
 * apartment, city, state and zip inputs of the billing form. The constructor only assigns these
 * views, and the static inflate and bind overloads pass the layout_billing_address id to
 * ViewDataBinding.
 */
package com.valsaro.payment.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.valsaro.payment.capture.commons.ui.AddressView;
import com.valsaro.payment.capture.commons.ui.ApartmentView;
import com.valsaro.payment.capture.commons.ui.CityView;
import com.valsaro.payment.capture.commons.ui.ZipCodeView;

public abstract class LayoutBillingAddressBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout billingAddressForm;

  /**
   * In LayoutBillingAddressBindingImpl, this is slot 0, the layout's root view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ApartmentView etApartment;

  @NonNull
  public final CityView etCity;

  /**
   * The state field is an AutoCompleteTextView held inside tilState, unlike the other inputs,
   * which are project view types.
   */
  @NonNull
  public final AutoCompleteTextView etState;

  @NonNull
  public final AddressView etStreet;

  @NonNull
  public final ZipCodeView etZipcode;

  @NonNull
  public final TextView shippingAddress;

  @NonNull
  public final LinearLayout shippingAddressContainer;

  @NonNull
  public final TextView shippingAddressLabel;

  /**
   * The switch and the billing form are separate fields, so callers can toggle the form's
   * visibility from the switch state.
   */
  @NonNull
  public final SwitchMaterial switchBillingAddressSameAsShipping;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextInputLayout tilState;

  /**
   * The parameter order is alphabetical by field name, not layout order. The implementation passes
   * array slots matching this order, so a reordered signature needs the casts reordered as well.
   */
  public LayoutBillingAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout billingAddressForm, LinearLayout container, ApartmentView etApartment,
      CityView etCity, AutoCompleteTextView etState, AddressView etStreet, ZipCodeView etZipcode,
      TextView shippingAddress, LinearLayout shippingAddressContainer,
      TextView shippingAddressLabel, SwitchMaterial switchBillingAddressSameAsShipping,
      TextView text, TextInputLayout tilState) {
    // The local field count is passed straight to ViewDataBinding. The implementation supplies 0
    // because the layout has no observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.billingAddressForm = billingAddressForm;
    this.container = container;
    this.etApartment = etApartment;
    this.etCity = etCity;
    this.etState = etState;
    this.etStreet = etStreet;
    this.etZipcode = etZipcode;
    this.shippingAddress = shippingAddress;
    this.shippingAddressContainer = shippingAddressContainer;
    this.shippingAddressLabel = shippingAddressLabel;
    this.switchBillingAddressSameAsShipping = switchBillingAddressSameAsShipping;
    this.text = text;
    this.tilState = tilState;
  }

  @NonNull
  public static LayoutBillingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, or null if none is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBillingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBillingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the implementation class that is generated
    // for this layout id.
    return ViewDataBinding.<LayoutBillingAddressBinding>inflateInternal(inflater, com.valsaro.payment.capture.R.layout.layout_billing_address, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutBillingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no attachment, so the caller must add the root to a
    // container itself.
    return ViewDataBinding.<LayoutBillingAddressBinding>inflateInternal(inflater, com.valsaro.payment.capture.R.layout.layout_billing_address, null, false, component);
  }

  public static LayoutBillingAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBillingAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is layout_billing_address. With a different layout the
    // result is not this type.
    return (LayoutBillingAddressBinding)bind(component, view, com.valsaro.payment.capture.R.layout.layout_billing_address);
  }
}
