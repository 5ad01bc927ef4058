/*
 * Gives typed access to the views of the fragment_oobe_iba layout, by inflating it or by wrapping
 * an existing root. Both inflate overloads hand the new root to bind. bind looks up eight child
 * views in order and builds the binding only if all of them exist; otherwise it throws, naming the
 * first missing ID. Callers reach the top-level RelativeLayout through getRoot.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;
import com.valsaro.pr.mytmobile.analytics.AnalyticsHTMLTextView;
import com.valsaro.pr.mytmobile.analytics.AnalyticsSwitch;

public final class FragmentOobeIbaBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AnalyticsButton buttonAcceptAndFinish;

  @NonNull
  public final AnalyticsButton buttonAcceptAndFinishGoogle;

  @NonNull
  public final AnalyticsHTMLTextView description;

  @NonNull
  public final AnalyticsHTMLTextView ibaFootnote;

  @NonNull
  public final AnalyticsSwitch ibaSwitch;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TmoLoadingView tmoSpinner;

  public FragmentOobeIbaBinding(@NonNull RelativeLayout rootView,
      @NonNull AnalyticsButton buttonAcceptAndFinish,
      @NonNull AnalyticsButton buttonAcceptAndFinishGoogle,
      @NonNull AnalyticsHTMLTextView description, @NonNull AnalyticsHTMLTextView ibaFootnote,
      @NonNull AnalyticsSwitch ibaSwitch, @NonNull LinearLayout layoutButtons,
      @NonNull ScrollView scrollView, @NonNull TmoLoadingView tmoSpinner) {
    this.rootView = rootView;
    this.buttonAcceptAndFinish = buttonAcceptAndFinish;
    this.buttonAcceptAndFinishGoogle = buttonAcceptAndFinishGoogle;
    this.description = description;
    this.ibaFootnote = ibaFootnote;
    this.ibaSwitch = ibaSwitch;
    this.layoutButtons = layoutButtons;
    this.scrollView = scrollView;
    this.tmoSpinner = tmoSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOobeIbaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOobeIbaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root; the parent only contributes
    // layout params here.
    View root = inflater.inflate(R.layout.fragment_oobe_iba, parent, false);
    // A true attachToParent needs a non-null parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOobeIbaBinding bind(@NonNull View rootView) {
    // Updated before each lookup; when a lookup fails, it keeps that view's ID for the error
    // message.
    int id;
    // Lookups run in declaration order and a break skips all the later ones. For example, a
    // missing ibaSwitch means layoutButtons, scrollView and tmoSpinner are never searched for.
    missingId: {
      id = R.id.buttonAcceptAndFinish;
      AnalyticsButton buttonAcceptAndFinish = ViewBindings.findChildViewById(rootView, id);
      if (buttonAcceptAndFinish == null) {
        break missingId;
      }

      id = R.id.buttonAcceptAndFinishGoogle;
      AnalyticsButton buttonAcceptAndFinishGoogle = ViewBindings.findChildViewById(rootView, id);
      if (buttonAcceptAndFinishGoogle == null) {
        break missingId;
      }

      id = R.id.description;
      AnalyticsHTMLTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.ibaFootnote;
      AnalyticsHTMLTextView ibaFootnote = ViewBindings.findChildViewById(rootView, id);
      if (ibaFootnote == null) {
        break missingId;
      }

      id = R.id.ibaSwitch;
      AnalyticsSwitch ibaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ibaSwitch == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tmoSpinner;
      TmoLoadingView tmoSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tmoSpinner == null) {
        break missingId;
      }

      // The root is cast only after all eight views are found, so a root of another type throws
      // ClassCastException at this point rather than a missing-view error.
      return new FragmentOobeIbaBinding((RelativeLayout) rootView, buttonAcceptAndFinish,
          buttonAcceptAndFinishGoogle, description, ibaFootnote, ibaSwitch, layoutButtons,
          scrollView, tmoSpinner);
    }
    // Turns the numeric ID into its resource name, so the exception identifies the view by name
    // instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
