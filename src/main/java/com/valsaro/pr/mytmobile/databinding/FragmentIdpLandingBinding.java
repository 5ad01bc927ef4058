/*
 * Wraps an inflated layout and keeps a typed reference to its RelativeLayout root and to each of
 * its twelve required child views, so callers avoid repeated lookups. Both inflate overloads build
 * the tree from R.layout.fragment_idp_landing and pass its root to bind. bind looks up every child
 * by id in a fixed order and calls the constructor only after all of them are found. If any lookup
 * returns null, bind throws rather than returning a partial binding, so every field of a returned
 * instance is non-null and stays fixed.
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

import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;
import com.valsaro.pr.mytmobile.analytics.AnalyticsLink;

public final class FragmentIdpLandingBinding implements ViewBinding {

  /**
   * This is the object getRoot returns, and bind fills it by casting the inflated root, so the
   * layout's top-level element must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AnalyticsButton buttonAgree;

  @NonNull
  public final AnalyticsButton buttonCancel;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final TextView idpDescription;

  @NonNull
  public final TextView idpDuration;

  @NonNull
  public final TextView idpLimit;

  @NonNull
  public final TextView idpName;

  @NonNull
  public final TextView idpPrice;

  @NonNull
  public final TextView idpStaticMorePasses;

  @NonNull
  public final AnalyticsLink idpStaticTerms;

  /**
   * This RelativeLayout is separate from rootView, because bind finds it through a child lookup
   * rather than through the cast of the root.
   */
  @NonNull
  public final RelativeLayout landingContainer;

  @NonNull
  public final TmoLoadingView tmoSpinner;

  public FragmentIdpLandingBinding(@NonNull RelativeLayout rootView,
      @NonNull AnalyticsButton buttonAgree, @NonNull AnalyticsButton buttonCancel,
      @NonNull LinearLayout buttonsLayout, @NonNull TextView idpDescription,
      @NonNull TextView idpDuration, @NonNull TextView idpLimit, @NonNull TextView idpName,
      @NonNull TextView idpPrice, @NonNull TextView idpStaticMorePasses,
      @NonNull AnalyticsLink idpStaticTerms, @NonNull RelativeLayout landingContainer,
      @NonNull TmoLoadingView tmoSpinner) {
    this.rootView = rootView;
    this.buttonAgree = buttonAgree;
    this.buttonCancel = buttonCancel;
    this.buttonsLayout = buttonsLayout;
    this.idpDescription = idpDescription;
    this.idpDuration = idpDuration;
    this.idpLimit = idpLimit;
    this.idpName = idpName;
    this.idpPrice = idpPrice;
    this.idpStaticMorePasses = idpStaticMorePasses;
    this.idpStaticTerms = idpStaticTerms;
    this.landingContainer = landingContainer;
    this.tmoSpinner = tmoSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdpLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentIdpLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout's own root instead of
    // parent, which bind needs, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_idp_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdpLandingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    // Each step sets id before its lookup, and the first null result breaks out of this block to
    // the throw; reaching the return means all twelve views were found.
    missingId: {
      // Lookups stop at the first miss, so if both button_cancel and idp_name are absent, only
      // button_cancel appears in the message.
      id = R.id.button_agree;
      // findChildViewById returns null rather than throwing when the id is absent, but if a view
      // with this id exists and is not an AnalyticsButton, the assignment throws
      // ClassCastException.
      AnalyticsButton buttonAgree = ViewBindings.findChildViewById(rootView, id);
      if (buttonAgree == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      AnalyticsButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.idp_description;
      TextView idpDescription = ViewBindings.findChildViewById(rootView, id);
      if (idpDescription == null) {
        break missingId;
      }

      id = R.id.idp_duration;
      TextView idpDuration = ViewBindings.findChildViewById(rootView, id);
      if (idpDuration == null) {
        break missingId;
      }

      id = R.id.idp_limit;
      TextView idpLimit = ViewBindings.findChildViewById(rootView, id);
      if (idpLimit == null) {
        break missingId;
      }

      id = R.id.idp_name;
      TextView idpName = ViewBindings.findChildViewById(rootView, id);
      if (idpName == null) {
        break missingId;
      }

      id = R.id.idp_price;
      TextView idpPrice = ViewBindings.findChildViewById(rootView, id);
      if (idpPrice == null) {
        break missingId;
      }

      id = R.id.idp_static_more_passes;
      TextView idpStaticMorePasses = ViewBindings.findChildViewById(rootView, id);
      if (idpStaticMorePasses == null) {
        break missingId;
      }

      id = R.id.idp_static_terms;
      AnalyticsLink idpStaticTerms = ViewBindings.findChildViewById(rootView, id);
      if (idpStaticTerms == null) {
        break missingId;
      }

      id = R.id.landing_container;
      RelativeLayout landingContainer = ViewBindings.findChildViewById(rootView, id);
      if (landingContainer == null) {
        break missingId;
      }

      id = R.id.tmo_spinner;
      TmoLoadingView tmoSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tmoSpinner == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout.
      return new FragmentIdpLandingBinding((RelativeLayout) rootView, buttonAgree, buttonCancel,
          buttonsLayout, idpDescription, idpDuration, idpLimit, idpName, idpPrice,
          idpStaticMorePasses, idpStaticTerms, landingContainer, tmoSpinner);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
