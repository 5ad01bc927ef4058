/*
 * Binds R.layout.fragment_idp_terms, giving typed access to a dismiss button and a web view under
 * a RelativeLayout root. inflate delegates to bind, which requires both children and throws,
 * naming the first one absent.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;
import com.valsaro.pr.mytmobile.common.web.TMobileWebView;

public final class FragmentIdpTermsBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AnalyticsButton dismissTerms;

  /**
   * bind throws ClassCastException here if the view carrying the webview id is not this web view
   * type.
   */
  @NonNull
  public final TMobileWebView webview;

  public FragmentIdpTermsBinding(@NonNull RelativeLayout rootView,
      @NonNull AnalyticsButton dismissTerms, @NonNull TMobileWebView webview) {
    this.rootView = rootView;
    this.dismissTerms = dismissTerms;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdpTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdpTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation so that bind sees the layout root; passing true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_idp_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdpTermsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    // dismiss_terms is checked before webview, so when both are missing the message names
    // dismiss_terms.
    missingId: {
      id = R.id.dismiss_terms;
      AnalyticsButton dismissTerms = ViewBindings.findChildViewById(rootView, id);
      if (dismissTerms == null) {
        break missingId;
      }

      id = R.id.webview;
      TMobileWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Requires the inflated root to be a RelativeLayout, otherwise the cast throws.
      return new FragmentIdpTermsBinding((RelativeLayout) rootView, dismissTerms, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
