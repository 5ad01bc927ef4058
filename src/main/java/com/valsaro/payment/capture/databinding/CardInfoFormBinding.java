/*
 * Declares the typed handle for the card_info_form layout: a card-number edit text with its
 * TextInputLayout and ConstraintLayout containers, a camera ImageView, expiry, CVV, name, nickname
 * and zip-code views, and a Barrier. A subclass supplies every view through the constructor, and
 * the final fields keep those references for the binding's lifetime. The inflate and bind
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads. Those overloads resolve the subclass from R.layout.card_info_form through
 * inflateInternal or bind.
 */
package com.valsaro.payment.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.valsaro.payment.capture.R;
import com.valsaro.payment.capture.commons.ui.CreditCardEditText;
import com.valsaro.payment.capture.commons.ui.CvvView;
import com.valsaro.payment.capture.commons.ui.ExpiryDateView;
import com.valsaro.payment.capture.commons.ui.NameView;
import com.valsaro.payment.capture.commons.ui.NickNameView;
import com.valsaro.payment.capture.commons.ui.ZipCodeView;

public abstract class CardInfoFormBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cameraA11yView;

  @NonNull
  public final ConstraintLayout cardNumberContainer;

  @NonNull
  public final CvvView cvv;

  @NonNull
  public final CreditCardEditText editTextCardNumber;

  @NonNull
  public final TextInputLayout editTextCardNumberContainer;

  @NonNull
  public final Barrier expcvvbarrier;

  @NonNull
  public final ExpiryDateView expiry;

  @NonNull
  public final NameView name;

  @NonNull
  public final NickNameView nickname;

  @NonNull
  public final ZipCodeView zipCode;

  /**
   * The ten views arrive in alphabetical field order, from cameraA11yView to zipCode, not in
   * layout order. A caller must match that order exactly, because each argument lands in the field
   * of the same name. _localFieldCount tells the base class how many observable slots to track.
   */
  public CardInfoFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cameraA11yView, ConstraintLayout cardNumberContainer, CvvView cvv,
      CreditCardEditText editTextCardNumber, TextInputLayout editTextCardNumberContainer,
      Barrier expcvvbarrier, ExpiryDateView expiry, NameView name, NickNameView nickname,
      ZipCodeView zipCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraA11yView = cameraA11yView;
    this.cardNumberContainer = cardNumberContainer;
    this.cvv = cvv;
    this.editTextCardNumber = editTextCardNumber;
    this.editTextCardNumberContainer = editTextCardNumberContainer;
    this.expcvvbarrier = expcvvbarrier;
    this.expiry = expiry;
    this.name = name;
    this.nickname = nickname;
    this.zipCode = zipCode;
  }

  @NonNull
  public static CardInfoFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. A true attachToRoot requires a non-null root, since
    // the new view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardInfoFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the form is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CardInfoFormBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from card_info_form instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardInfoFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.card_info_form and returns the binding subclass for that
    // layout.
    return ViewDataBinding.<CardInfoFormBinding>inflateInternal(inflater, R.layout.card_info_form, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CardInfoFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the view gets no parent layout params until the
    // caller adds it somewhere.
    return ViewDataBinding.<CardInfoFormBinding>inflateInternal(inflater, R.layout.card_info_form, null, false, component);
  }

  @Deprecated
  public static CardInfoFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.card_info_form.
    return (CardInfoFormBinding)bind(component, view, R.layout.card_info_form);
  }
}
