/*
 * Gives typed access to the views of the get_in_line_customer_details layout, which holds a title,
 * a TmoSpinner, a get-in-line button, and five TextInputLayout wrappers. Four of those wrappers
 * pair with a TextInputEditText: first name, last name, email and phone, while notes sits in
 * inputAddNotes. No Bindable variable is declared, so the binding only carries views, and callers
 * read the text fields and set errors through them. The static factories inflate
 * R.layout.get_in_line_customer_details or bind to an existing view through ViewDataBinding.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.utils.TmoSpinner;

/**
 * Each TextInputEditText is exposed next to its TextInputLayout, so callers can read input from
 * the inner field and show hints or errors on the outer layout.
 */
public abstract class GetInLineCustomerDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmTitle;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final Button getInLineBtn;

  @NonNull
  public final TextInputLayout inputAddNotes;

  @NonNull
  public final TextInputLayout inputEmail;

  @NonNull
  public final TextInputLayout inputFirstName;

  @NonNull
  public final TextInputLayout inputLastName;

  @NonNull
  public final TextInputLayout inputPhoneNumber;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextInputEditText notes;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final TmoSpinner tmoSpinner;

  /**
   * Stores the thirteen views exactly as passed, and the final fields cannot be replaced after
   * construction.
   */
  public GetInLineCustomerDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView confirmTitle, TextInputEditText email,
      TextInputEditText firstName, Button getInLineBtn, TextInputLayout inputAddNotes,
      TextInputLayout inputEmail, TextInputLayout inputFirstName, TextInputLayout inputLastName,
      TextInputLayout inputPhoneNumber, TextInputEditText lastName, TextInputEditText notes,
      TextInputEditText phone, TmoSpinner tmoSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmTitle = confirmTitle;
    this.email = email;
    this.firstName = firstName;
    this.getInLineBtn = getInLineBtn;
    this.inputAddNotes = inputAddNotes;
    this.inputEmail = inputEmail;
    this.inputFirstName = inputFirstName;
    this.inputLastName = inputLastName;
    this.inputPhoneNumber = inputPhoneNumber;
    this.lastName = lastName;
    this.notes = notes;
    this.phone = phone;
    this.tmoSpinner = tmoSpinner;
  }

  @NonNull
  public static GetInLineCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent, which is null unless the app registered a
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GetInLineCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added under root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<GetInLineCustomerDetailsBinding>inflateInternal(inflater, R.layout.get_in_line_customer_details, root, attachToRoot, component);
  }

  @NonNull
  public static GetInLineCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GetInLineCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root must be added to a hierarchy by the caller.
    return ViewDataBinding.<GetInLineCustomerDetailsBinding>inflateInternal(inflater, R.layout.get_in_line_customer_details, null, false, component);
  }

  public static GetInLineCustomerDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GetInLineCustomerDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a get_in_line_customer_details layout for the cast to this type
    // to hold.
    return (GetInLineCustomerDetailsBinding)bind(component, view, R.layout.get_in_line_customer_details);
  }
}
