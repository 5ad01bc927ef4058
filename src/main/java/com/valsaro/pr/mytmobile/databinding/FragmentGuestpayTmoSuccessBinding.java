/*
 * Holds direct references to the views of the fragment_guestpay_tmo_success layout so callers can
 * fill and toggle them without repeated lookups. A caller gets an instance by inflating the layout
 * through either inflate overload, or by passing an already inflated root to bind; both inflate
 * paths end in bind. bind finds each required child view by id. It either returns a binding whose
 * fields are all non-null or throws as soon as one view is absent. getRoot returns the root
 * RelativeLayout for a fragment to use as its view.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;

public final class FragmentGuestpayTmoSuccessBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast from the root passed to bind; getRoot returns this same
   * object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AnalyticsButton buttonDone;

  @NonNull
  public final ImageView detailsShowHideChevron;

  @NonNull
  public final TextView detailsShowHideLabel;

  @NonNull
  public final RelativeLayout detailsShowHideLayout;

  @NonNull
  public final LinearLayout rowAccount;

  @NonNull
  public final LinearLayout rowEmail;

  @NonNull
  public final LinearLayout rowPhone;

  @NonNull
  public final LinearLayout rowSuccess;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView valueAccount;

  @NonNull
  public final TextView valueAmount;

  @NonNull
  public final TextView valueDate;

  @NonNull
  public final TextView valueEmail;

  @NonNull
  public final TextView valueMethod;

  @NonNull
  public final TextView valueName;

  @NonNull
  public final TextView valuePhone;

  @NonNull
  public final TextView valueReference;

  public FragmentGuestpayTmoSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull AnalyticsButton buttonDone, @NonNull ImageView detailsShowHideChevron,
      @NonNull TextView detailsShowHideLabel, @NonNull RelativeLayout detailsShowHideLayout,
      @NonNull LinearLayout rowAccount, @NonNull LinearLayout rowEmail,
      @NonNull LinearLayout rowPhone, @NonNull LinearLayout rowSuccess,
      @NonNull ScrollView scrollView, @NonNull TextView valueAccount, @NonNull TextView valueAmount,
      @NonNull TextView valueDate, @NonNull TextView valueEmail, @NonNull TextView valueMethod,
      @NonNull TextView valueName, @NonNull TextView valuePhone, @NonNull TextView valueReference) {
    // The constructor only stores its arguments; the non-null guarantee comes from bind, which
    // checks each view before calling it.
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.detailsShowHideChevron = detailsShowHideChevron;
    this.detailsShowHideLabel = detailsShowHideLabel;
    this.detailsShowHideLayout = detailsShowHideLayout;
    this.rowAccount = rowAccount;
    this.rowEmail = rowEmail;
    this.rowPhone = rowPhone;
    this.rowSuccess = rowSuccess;
    this.scrollView = scrollView;
    this.valueAccount = valueAccount;
    this.valueAmount = valueAmount;
    this.valueDate = valueDate;
    this.valueEmail = valueEmail;
    this.valueMethod = valueMethod;
    this.valueName = valueName;
    this.valuePhone = valuePhone;
    this.valueReference = valueReference;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestpayTmoSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuestpayTmoSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches afterwards by hand, so bind receives the layout's
    // own root rather than the parent; when attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_guestpay_tmo_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuestpayTmoSuccessBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup failed.
    int id;
    // Lookups run in a fixed order and stop at the first missing view: for example, if button_done
    // is found but details_show_hide_chevron is not, id holds R.id.details_show_hide_chevron when
    // control leaves the block, and the later views are never searched.
    missingId: {
      id = R.id.button_done;
      AnalyticsButton buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.details_show_hide_chevron;
      ImageView detailsShowHideChevron = ViewBindings.findChildViewById(rootView, id);
      if (detailsShowHideChevron == null) {
        break missingId;
      }

      id = R.id.details_show_hide_label;
      TextView detailsShowHideLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailsShowHideLabel == null) {
        break missingId;
      }

      id = R.id.details_show_hide_layout;
      RelativeLayout detailsShowHideLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsShowHideLayout == null) {
        break missingId;
      }

      id = R.id.row_account;
      LinearLayout rowAccount = ViewBindings.findChildViewById(rootView, id);
      if (rowAccount == null) {
        break missingId;
      }

      id = R.id.row_email;
      LinearLayout rowEmail = ViewBindings.findChildViewById(rootView, id);
      if (rowEmail == null) {
        break missingId;
      }

      id = R.id.row_phone;
      LinearLayout rowPhone = ViewBindings.findChildViewById(rootView, id);
      if (rowPhone == null) {
        break missingId;
      }

      id = R.id.row_success;
      LinearLayout rowSuccess = ViewBindings.findChildViewById(rootView, id);
      if (rowSuccess == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.value_account;
      TextView valueAccount = ViewBindings.findChildViewById(rootView, id);
      if (valueAccount == null) {
        break missingId;
      }

      id = R.id.value_amount;
      TextView valueAmount = ViewBindings.findChildViewById(rootView, id);
      if (valueAmount == null) {
        break missingId;
      }

      id = R.id.value_date;
      TextView valueDate = ViewBindings.findChildViewById(rootView, id);
      if (valueDate == null) {
        break missingId;
      }

      id = R.id.value_email;
      TextView valueEmail = ViewBindings.findChildViewById(rootView, id);
      if (valueEmail == null) {
        break missingId;
      }

      id = R.id.value_method;
      TextView valueMethod = ViewBindings.findChildViewById(rootView, id);
      if (valueMethod == null) {
        break missingId;
      }

      id = R.id.value_name;
      TextView valueName = ViewBindings.findChildViewById(rootView, id);
      if (valueName == null) {
        break missingId;
      }

      id = R.id.value_phone;
      TextView valuePhone = ViewBindings.findChildViewById(rootView, id);
      if (valuePhone == null) {
        break missingId;
      }

      id = R.id.value_reference;
      TextView valueReference = ViewBindings.findChildViewById(rootView, id);
      if (valueReference == null) {
        break missingId;
      }

      // Reached only when all seventeen child lookups succeeded; the cast throws
      // ClassCastException if the root passed in is not a RelativeLayout.
      return new FragmentGuestpayTmoSuccessBinding((RelativeLayout) rootView, buttonDone,
          detailsShowHideChevron, detailsShowHideLabel, detailsShowHideLayout, rowAccount, rowEmail,
          rowPhone, rowSuccess, scrollView, valueAccount, valueAmount, valueDate, valueEmail,
          valueMethod, valueName, valuePhone, valueReference);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
