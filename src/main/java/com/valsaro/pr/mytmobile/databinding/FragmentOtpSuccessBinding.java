/*
 * Holds typed references to the views of the fragment_otp_success layout so callers reach them
 * without repeated lookups. Either inflate overload inflates the layout and hands its root to
 * bind. bind looks up twelve child views by id in a fixed order and passes them, with the root, to
 * the constructor. A binding exists only when every lookup succeeds; the first missing view stops
 * the search and raises a NullPointerException naming its id.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valsaro.pr.androidcommon.ui.view.TmoTidbitView;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsHTMLTextView;

/**
 * Every field is final and assigned once by the constructor, so a binding always reflects the view
 * tree it was built from; a different tree needs a new instance.
 */
public final class FragmentOtpSuccessBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
   * RelativeLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AppCompatButton buttonFirst;

  @NonNull
  public final AppCompatButton buttonSecond;

  @NonNull
  public final MaterialButton detailsShowHideLayout;

  @NonNull
  public final TableLayout detailsTable;

  @NonNull
  public final TextView emailInfo;

  @NonNull
  public final AnalyticsHTMLTextView paymentFeedbackSurvey;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TmoTidbitView tidbitFirst;

  @NonNull
  public final TmoTidbitView tidbitSecond;

  @NonNull
  public final TextView title;

  /**
   * Stores the references as given without checking them; bind is the path that has already
   * ensured none is null.
   */
  public FragmentOtpSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull AppCompatButton buttonFirst,
      @NonNull AppCompatButton buttonSecond, @NonNull MaterialButton detailsShowHideLayout,
      @NonNull TableLayout detailsTable, @NonNull TextView emailInfo,
      @NonNull AnalyticsHTMLTextView paymentFeedbackSurvey, @NonNull ScrollView scrollContainer,
      @NonNull TextView subtitle, @NonNull TmoTidbitView tidbitFirst,
      @NonNull TmoTidbitView tidbitSecond, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
    this.detailsShowHideLayout = detailsShowHideLayout;
    this.detailsTable = detailsTable;
    this.emailInfo = emailInfo;
    this.paymentFeedbackSurvey = paymentFeedbackSurvey;
    this.scrollContainer = scrollContainer;
    this.subtitle = subtitle;
    this.tidbitFirst = tidbitFirst;
    this.tidbitSecond = tidbitSecond;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentOtpSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attachment stays false here and is done by addView below, so a true attachToParent with a
    // null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_otp_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in alphabetical order of the id names, and that order decides which id is
   * reported when several are absent: with both email_info and title missing, the exception names
   * email_info.
   */
  @NonNull
  public static FragmentOtpSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the throw with id still holding the failing resource id.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view under this id with an incompatible class fails the
      // assignment with ClassCastException instead of reaching the null check.
      id = R.id.button_first;
      AppCompatButton buttonFirst = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = R.id.button_second;
      AppCompatButton buttonSecond = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecond == null) {
        break missingId;
      }

      id = R.id.details_show_hide_layout;
      MaterialButton detailsShowHideLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsShowHideLayout == null) {
        break missingId;
      }

      id = R.id.details_table;
      TableLayout detailsTable = ViewBindings.findChildViewById(rootView, id);
      if (detailsTable == null) {
        break missingId;
      }

      id = R.id.email_info;
      TextView emailInfo = ViewBindings.findChildViewById(rootView, id);
      if (emailInfo == null) {
        break missingId;
      }

      id = R.id.payment_feedback_survey;
      AnalyticsHTMLTextView paymentFeedbackSurvey = ViewBindings.findChildViewById(rootView, id);
      if (paymentFeedbackSurvey == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tidbit_first;
      TmoTidbitView tidbitFirst = ViewBindings.findChildViewById(rootView, id);
      if (tidbitFirst == null) {
        break missingId;
      }

      id = R.id.tidbit_second;
      TmoTidbitView tidbitSecond = ViewBindings.findChildViewById(rootView, id);
      if (tidbitSecond == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentOtpSuccessBinding((RelativeLayout) rootView, bottomLayout, buttonFirst,
          buttonSecond, detailsShowHideLayout, detailsTable, emailInfo, paymentFeedbackSurvey,
          scrollContainer, subtitle, tidbitFirst, tidbitSecond, title);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in id/button_second when button_second is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
