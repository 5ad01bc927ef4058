/*
 * Collects the fifteen required children of the RelativeLayout-rooted
 * fragment_guestpay_tmo_paybill layout, with banner_container wrapped in a nested BannerBinding.
 * inflate creates the tree and defers to bind. bind resolves ids in a fixed order, binds the
 * banner as soon as it is found, and passes the results with the cast root to the constructor.
 * Lookup stops at the first missing id, which is named in the thrown NullPointerException; no
 * partial instance is created.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;
import com.valsaro.pr.mytmobile.analytics.AnalyticsHTMLTextView;
import com.valsaro.pr.mytmobile.analytics.AnalyticsLink;

public final class FragmentGuestpayTmoPaybillBinding implements ViewBinding {
  /**
   * Same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView addCardTitle;

  /**
   * Nested binding built from the banner_container view rather than the view itself.
   */
  @NonNull
  public final BannerBinding bannerContainer;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final AnalyticsButton buttonAgreeSubmit;

  @NonNull
  public final TextInputEditText editAmount;

  @NonNull
  public final TextInputLayout editAmountContainer;

  @NonNull
  public final TextInputEditText editEmail;

  @NonNull
  public final TextInputLayout editEmailContainer;

  @NonNull
  public final TextView paymentMethod;

  @NonNull
  public final TextView paymentMethodError;

  @NonNull
  public final RelativeLayout paymentMethodLayout;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final AnalyticsLink textDial;

  @NonNull
  public final TextView textMsisdn;

  @NonNull
  public final AnalyticsHTMLTextView textTerms;

  /**
   * Stores the references unchecked; only bind guarantees each view was found.
   */
  public FragmentGuestpayTmoPaybillBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addCardTitle, @NonNull BannerBinding bannerContainer,
      @NonNull LinearLayout bottom, @NonNull AnalyticsButton buttonAgreeSubmit,
      @NonNull TextInputEditText editAmount, @NonNull TextInputLayout editAmountContainer,
      @NonNull TextInputEditText editEmail, @NonNull TextInputLayout editEmailContainer,
      @NonNull TextView paymentMethod, @NonNull TextView paymentMethodError,
      @NonNull RelativeLayout paymentMethodLayout, @NonNull TextView textDate,
      @NonNull AnalyticsLink textDial, @NonNull TextView textMsisdn,
      @NonNull AnalyticsHTMLTextView textTerms) {
    this.rootView = rootView;
    this.addCardTitle = addCardTitle;
    this.bannerContainer = bannerContainer;
    this.bottom = bottom;
    this.buttonAgreeSubmit = buttonAgreeSubmit;
    this.editAmount = editAmount;
    this.editAmountContainer = editAmountContainer;
    this.editEmail = editEmail;
    this.editEmailContainer = editEmailContainer;
    this.paymentMethod = paymentMethod;
    this.paymentMethodError = paymentMethodError;
    this.paymentMethodLayout = paymentMethodLayout;
    this.textDate = textDate;
    this.textDial = textDial;
    this.textMsisdn = textMsisdn;
    this.textTerms = textTerms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestpayTmoPaybillBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so placing the root in a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuestpayTmoPaybillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root that bind searches;
    // parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.fragment_guestpay_tmo_paybill, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks fifteen ids in the order below; ids after the first missing one are never looked up.
   */
  @NonNull
  public static FragmentGuestpayTmoPaybillBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.add_card_title;
      TextView addCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (addCardTitle == null) {
        break missingId;
      }

      id = R.id.banner_container;
      // Kept as a plain View because only BannerBinding.bind uses it.
      View bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }
      // Bound before bottom and the rest are looked up, so any exception from BannerBinding.bind
      // takes precedence over a later missing id.
      BannerBinding bindingBannerContainer = BannerBinding.bind(bannerContainer);

      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.button_agree_submit;
      AnalyticsButton buttonAgreeSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonAgreeSubmit == null) {
        break missingId;
      }

      id = R.id.edit_amount;
      TextInputEditText editAmount = ViewBindings.findChildViewById(rootView, id);
      if (editAmount == null) {
        break missingId;
      }

      id = R.id.edit_amount_container;
      TextInputLayout editAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (editAmountContainer == null) {
        break missingId;
      }

      id = R.id.edit_email;
      TextInputEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_email_container;
      TextInputLayout editEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (editEmailContainer == null) {
        break missingId;
      }

      id = R.id.payment_method;
      TextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.payment_method_error;
      TextView paymentMethodError = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodError == null) {
        break missingId;
      }

      id = R.id.payment_method_layout;
      // A view with this id that is not a RelativeLayout throws ClassCastException at this
      // assignment rather than the missing-view error.
      RelativeLayout paymentMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLayout == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_dial;
      AnalyticsLink textDial = ViewBindings.findChildViewById(rootView, id);
      if (textDial == null) {
        break missingId;
      }

      id = R.id.text_msisdn;
      TextView textMsisdn = ViewBindings.findChildViewById(rootView, id);
      if (textMsisdn == null) {
        break missingId;
      }

      id = R.id.text_terms;
      AnalyticsHTMLTextView textTerms = ViewBindings.findChildViewById(rootView, id);
      if (textTerms == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the RelativeLayout cast of rootView can
      // still throw ClassCastException.
      return new FragmentGuestpayTmoPaybillBinding((RelativeLayout) rootView, addCardTitle,
          bindingBannerContainer, bottom, buttonAgreeSubmit, editAmount, editAmountContainer,
          editEmail, editEmailContainer, paymentMethod, paymentMethodError, paymentMethodLayout,
          textDate, textDial, textMsisdn, textTerms);
    }
    // Example: if add_card_title is found and banner_container is missing, the banner is never
    // bound, id holds R.id.banner_container, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
