/*
 * Gives typed access to the views of the fragment_oobe_diagnostics layout, either by inflating it
 * or by binding an already inflated root. Both inflate overloads end in bind, which looks up
 * fourteen child views by ID in a fixed order and stops at the first one that is absent. When
 * every lookup succeeds, the views go to the constructor and are kept as final fields. When one
 * fails, bind throws with the resource name of the missing ID. getRoot hands back the
 * RelativeLayout at the top of the layout.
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

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;
import com.valsaro.pr.mytmobile.analytics.AnalyticsHTMLTextView;
import com.valsaro.pr.mytmobile.analytics.AnalyticsLink;
import com.valsaro.pr.mytmobile.analytics.AnalyticsSwitch;

public final class FragmentOobeDiagnosticsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AnalyticsButton buttonAcceptAndContinue;

  @NonNull
  public final AnalyticsButton buttonAcceptAndContinueGoogle;

  @NonNull
  public final AnalyticsButton buttonLearnMore;

  @NonNull
  public final AnalyticsHTMLTextView description;

  @NonNull
  public final LinearLayout hiddenContent;

  @NonNull
  public final LinearLayout layoutButtons;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by an
   * ID lookup.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final AnalyticsHTMLTextView moreDescription;

  @NonNull
  public final AnalyticsLink moreInfo;

  @NonNull
  public final AnalyticsHTMLTextView paragraph3Item1;

  @NonNull
  public final AnalyticsHTMLTextView paragraph3Item2;

  @NonNull
  public final AnalyticsHTMLTextView paragraph3Item3;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final AnalyticsSwitch switchDiagnostics;

  @NonNull
  public final AnalyticsSwitch switchIssueAssist;

  public FragmentOobeDiagnosticsBinding(@NonNull RelativeLayout rootView,
      @NonNull AnalyticsButton buttonAcceptAndContinue,
      @NonNull AnalyticsButton buttonAcceptAndContinueGoogle,
      @NonNull AnalyticsButton buttonLearnMore, @NonNull AnalyticsHTMLTextView description,
      @NonNull LinearLayout hiddenContent, @NonNull LinearLayout layoutButtons,
      @NonNull RelativeLayout mainLayout, @NonNull AnalyticsHTMLTextView moreDescription,
      @NonNull AnalyticsLink moreInfo, @NonNull AnalyticsHTMLTextView paragraph3Item1,
      @NonNull AnalyticsHTMLTextView paragraph3Item2,
      @NonNull AnalyticsHTMLTextView paragraph3Item3, @NonNull ScrollView scroll,
      @NonNull AnalyticsSwitch switchDiagnostics, @NonNull AnalyticsSwitch switchIssueAssist) {
    this.rootView = rootView;
    this.buttonAcceptAndContinue = buttonAcceptAndContinue;
    this.buttonAcceptAndContinueGoogle = buttonAcceptAndContinueGoogle;
    this.buttonLearnMore = buttonLearnMore;
    this.description = description;
    this.hiddenContent = hiddenContent;
    this.layoutButtons = layoutButtons;
    this.mainLayout = mainLayout;
    this.moreDescription = moreDescription;
    this.moreInfo = moreInfo;
    this.paragraph3Item1 = paragraph3Item1;
    this.paragraph3Item2 = paragraph3Item2;
    this.paragraph3Item3 = paragraph3Item3;
    this.scroll = scroll;
    this.switchDiagnostics = switchDiagnostics;
    this.switchIssueAssist = switchIssueAssist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the top-level view of the layout, which is what a caller adds to or returns from its
    // view hierarchy.
    return rootView;
  }

  @NonNull
  public static FragmentOobeDiagnosticsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOobeDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but attachToRoot stays false so that
    // inflate returns the layout root itself rather than the parent; attaching is then done by
    // hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_oobe_diagnostics, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOobeDiagnosticsBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break it names exactly the view that was
    // missing.
    int id;
    // Any break leaves this block, skipping the return and falling through to the throw below;
    // only a run where every lookup succeeds reaches the return.
    missingId: {
      id = R.id.buttonAcceptAndContinue;
      AnalyticsButton buttonAcceptAndContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonAcceptAndContinue == null) {
        break missingId;
      }

      id = R.id.buttonAcceptAndContinueGoogle;
      AnalyticsButton buttonAcceptAndContinueGoogle = ViewBindings.findChildViewById(rootView, id);
      if (buttonAcceptAndContinueGoogle == null) {
        break missingId;
      }

      id = R.id.buttonLearnMore;
      AnalyticsButton buttonLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonLearnMore == null) {
        break missingId;
      }

      id = R.id.description;
      AnalyticsHTMLTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.hiddenContent;
      LinearLayout hiddenContent = ViewBindings.findChildViewById(rootView, id);
      if (hiddenContent == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      // The root itself serves as mainLayout, so no ID is set and no null check is needed. A root
      // that is not a RelativeLayout fails here with ClassCastException, before the remaining
      // lookups run.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.moreDescription;
      AnalyticsHTMLTextView moreDescription = ViewBindings.findChildViewById(rootView, id);
      if (moreDescription == null) {
        break missingId;
      }

      id = R.id.moreInfo;
      AnalyticsLink moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.paragraph3Item1;
      AnalyticsHTMLTextView paragraph3Item1 = ViewBindings.findChildViewById(rootView, id);
      if (paragraph3Item1 == null) {
        break missingId;
      }

      id = R.id.paragraph3Item2;
      AnalyticsHTMLTextView paragraph3Item2 = ViewBindings.findChildViewById(rootView, id);
      if (paragraph3Item2 == null) {
        break missingId;
      }

      id = R.id.paragraph3Item3;
      AnalyticsHTMLTextView paragraph3Item3 = ViewBindings.findChildViewById(rootView, id);
      if (paragraph3Item3 == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.switchDiagnostics;
      AnalyticsSwitch switchDiagnostics = ViewBindings.findChildViewById(rootView, id);
      if (switchDiagnostics == null) {
        break missingId;
      }

      id = R.id.switchIssueAssist;
      AnalyticsSwitch switchIssueAssist = ViewBindings.findChildViewById(rootView, id);
      if (switchIssueAssist == null) {
        break missingId;
      }

      // rootView and mainLayout are passed as the same object under two fields.
      return new FragmentOobeDiagnosticsBinding((RelativeLayout) rootView, buttonAcceptAndContinue,
          buttonAcceptAndContinueGoogle, buttonLearnMore, description, hiddenContent, layoutButtons,
          mainLayout, moreDescription, moreInfo, paragraph3Item1, paragraph3Item2, paragraph3Item3,
          scroll, switchDiagnostics, switchIssueAssist);
    }
    // For example, if layoutButtons is absent, id is still R.id.layoutButtons at the break, so the
    // message reads "Missing required view with ID: " followed by the package:id/layoutButtons
    // form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
