/*
 * Maps the fragment_guestpay_tmo_account layout, including a nested banner binding, onto typed
 * fields. inflate creates the RelativeLayout-rooted tree and passes it to bind, which resolves
 * twelve children by id in a fixed order. banner_container is wrapped by BannerBinding.bind as
 * soon as it is found, and the constructor receives that nested binding rather than the raw view.
 * The first missing id ends the lookups and is reported by name in a NullPointerException; no
 * instance is built in that case.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class FragmentGuestpayTmoAccountBinding implements ViewBinding {
  /**
   * Same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the binding created from the banner_container view, not the view itself.
   */
  @NonNull
  public final BannerBinding bannerContainer;

  @NonNull
  public final AnalyticsButton buttonContinue;

  @NonNull
  public final CheckBox checkboxCaptcha;

  @NonNull
  public final TextInputEditText editMsisdn;

  @NonNull
  public final TextInputLayout editMsisdnContainer;

  @NonNull
  public final TextInputEditText editReMsisdn;

  @NonNull
  public final TextInputLayout editReMsisdnContainer;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final AnalyticsHTMLTextView textGuestPayClickableLogin;

  @NonNull
  public final TextView textGuestPayTmoLandingDescription;

  @NonNull
  public final TextView textPrivacy;

  @NonNull
  public final TextView textTerms;

  /**
   * Assigns the references as given; only bind checks that each one exists.
   */
  public FragmentGuestpayTmoAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerBinding bannerContainer, @NonNull AnalyticsButton buttonContinue,
      @NonNull CheckBox checkboxCaptcha, @NonNull TextInputEditText editMsisdn,
      @NonNull TextInputLayout editMsisdnContainer, @NonNull TextInputEditText editReMsisdn,
      @NonNull TextInputLayout editReMsisdnContainer, @NonNull LinearLayout layoutBottom,
      @NonNull AnalyticsHTMLTextView textGuestPayClickableLogin,
      @NonNull TextView textGuestPayTmoLandingDescription, @NonNull TextView textPrivacy,
      @NonNull TextView textTerms) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.buttonContinue = buttonContinue;
    this.checkboxCaptcha = checkboxCaptcha;
    this.editMsisdn = editMsisdn;
    this.editMsisdnContainer = editMsisdnContainer;
    this.editReMsisdn = editReMsisdn;
    this.editReMsisdnContainer = editReMsisdnContainer;
    this.layoutBottom = layoutBottom;
    this.textGuestPayClickableLogin = textGuestPayClickableLogin;
    this.textGuestPayTmoLandingDescription = textGuestPayTmoLandingDescription;
    this.textPrivacy = textPrivacy;
    this.textTerms = textTerms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestpayTmoAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuestpayTmoAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, supplies only layout parameters. false keeps the inflater returning the
    // layout root, which bind expects.
    View root = inflater.inflate(R.layout.fragment_guestpay_tmo_account, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters: banner_container is checked and bound first, so a missing banner is reported
   * before any other missing view.
   */
  @NonNull
  public static FragmentGuestpayTmoAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.banner_container;
      // Fetched as a plain View because it is only passed on to BannerBinding.bind and never
      // stored.
      View bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from BannerBinding.bind surfaces
      // before later ids are checked.
      BannerBinding bindingBannerContainer = BannerBinding.bind(bannerContainer);

      id = R.id.button_continue;
      AnalyticsButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.checkbox_captcha;
      CheckBox checkboxCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCaptcha == null) {
        break missingId;
      }

      id = R.id.edit_msisdn;
      TextInputEditText editMsisdn = ViewBindings.findChildViewById(rootView, id);
      if (editMsisdn == null) {
        break missingId;
      }

      id = R.id.edit_msisdn_container;
      TextInputLayout editMsisdnContainer = ViewBindings.findChildViewById(rootView, id);
      if (editMsisdnContainer == null) {
        break missingId;
      }

      id = R.id.edit_re_msisdn;
      TextInputEditText editReMsisdn = ViewBindings.findChildViewById(rootView, id);
      if (editReMsisdn == null) {
        break missingId;
      }

      id = R.id.edit_re_msisdn_container;
      TextInputLayout editReMsisdnContainer = ViewBindings.findChildViewById(rootView, id);
      if (editReMsisdnContainer == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.text_guest_pay_clickable_login;
      // A view with this id of a class other than AnalyticsHTMLTextView fails with
      // ClassCastException here, not with the missing-view message.
      AnalyticsHTMLTextView textGuestPayClickableLogin = ViewBindings.findChildViewById(rootView, id);
      if (textGuestPayClickableLogin == null) {
        break missingId;
      }

      id = R.id.text_guest_pay_tmo_landing_description;
      TextView textGuestPayTmoLandingDescription = ViewBindings.findChildViewById(rootView, id);
      if (textGuestPayTmoLandingDescription == null) {
        break missingId;
      }

      id = R.id.text_privacy;
      TextView textPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacy == null) {
        break missingId;
      }

      id = R.id.text_terms;
      TextView textTerms = ViewBindings.findChildViewById(rootView, id);
      if (textTerms == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; rootView must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new FragmentGuestpayTmoAccountBinding((RelativeLayout) rootView, bindingBannerContainer,
          buttonContinue, checkboxCaptcha, editMsisdn, editMsisdnContainer, editReMsisdn,
          editReMsisdnContainer, layoutBottom, textGuestPayClickableLogin,
          textGuestPayTmoLandingDescription, textPrivacy, textTerms);
    }
    // Example: if every view up to layout_bottom is found but text_guest_pay_clickable_login is
    // absent, id holds that id and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
