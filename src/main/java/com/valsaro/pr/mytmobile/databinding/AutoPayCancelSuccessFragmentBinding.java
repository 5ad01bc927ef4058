/*
 * Wraps the auto_pay_cancel_success_fragment layout. It holds the RelativeLayout root, a scroll
 * container, title and discount text, two TmoTidbitView bill summaries, three AnalyticsButton
 * actions, a bottom LinearLayout, and a nested binding for the included payment feedback survey.
 * Both inflate overloads end in bind. bind checks ten required views under the root in a fixed
 * order. It either returns a fully populated binding or throws an exception that names the first
 * view it could not find.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.androidcommon.ui.view.TmoTidbitView;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;

public final class AutoPayCancelSuccessFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AnalyticsButton buttonMakeAPayment;

  @NonNull
  public final AnalyticsButton buttonReenrollAutoPay;

  @NonNull
  public final TmoTidbitView confirmationCurrentBill;

  @NonNull
  public final TextView confirmationDiscount;

  @NonNull
  public final TmoTidbitView confirmationOutstandingBill;

  @NonNull
  public final TextView confirmationTitle;

  @NonNull
  public final AnalyticsButton okButtonDone;

  @NonNull
  public final ScrollView scrollContainer;

  /**
   * Nested binding for the included survey layout; the survey's own views are reached through it,
   * not through this class.
   */
  @NonNull
  public final PaymentFeedbackSurveyBinding surveyTidbit;

  /**
   * The constructor only stores the views. bind is where the non-null checks happen, so a direct
   * caller must supply all eleven views itself.
   */
  public AutoPayCancelSuccessFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull AnalyticsButton buttonMakeAPayment,
      @NonNull AnalyticsButton buttonReenrollAutoPay,
      @NonNull TmoTidbitView confirmationCurrentBill, @NonNull TextView confirmationDiscount,
      @NonNull TmoTidbitView confirmationOutstandingBill, @NonNull TextView confirmationTitle,
      @NonNull AnalyticsButton okButtonDone, @NonNull ScrollView scrollContainer,
      @NonNull PaymentFeedbackSurveyBinding surveyTidbit) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.buttonMakeAPayment = buttonMakeAPayment;
    this.buttonReenrollAutoPay = buttonReenrollAutoPay;
    this.confirmationCurrentBill = confirmationCurrentBill;
    this.confirmationDiscount = confirmationDiscount;
    this.confirmationOutstandingBill = confirmationOutstandingBill;
    this.confirmationTitle = confirmationTitle;
    this.okButtonDone = okButtonDone;
    this.scrollContainer = scrollContainer;
    this.surveyTidbit = surveyTidbit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoPayCancelSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoPayCancelSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params; the explicit addView below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.auto_pay_cancel_success_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoPayCancelSuccessFragmentBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported.
    int id;
    // Lookups run top to bottom, and id is set before each one; a null result breaks out with id
    // still pointing at that view. For example, if confirmation_discount is absent, the first four
    // lookups succeed and id is left at R.id.confirmation_discount. The message then ends with
    // that id's package:id/confirmation_discount name.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.button_make_a_payment;
      AnalyticsButton buttonMakeAPayment = ViewBindings.findChildViewById(rootView, id);
      if (buttonMakeAPayment == null) {
        break missingId;
      }

      id = R.id.button_reenroll_auto_pay;
      AnalyticsButton buttonReenrollAutoPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonReenrollAutoPay == null) {
        break missingId;
      }

      id = R.id.confirmation_current_bill;
      TmoTidbitView confirmationCurrentBill = ViewBindings.findChildViewById(rootView, id);
      if (confirmationCurrentBill == null) {
        break missingId;
      }

      id = R.id.confirmation_discount;
      TextView confirmationDiscount = ViewBindings.findChildViewById(rootView, id);
      if (confirmationDiscount == null) {
        break missingId;
      }

      id = R.id.confirmation_outstanding_bill;
      TmoTidbitView confirmationOutstandingBill = ViewBindings.findChildViewById(rootView, id);
      if (confirmationOutstandingBill == null) {
        break missingId;
      }

      id = R.id.confirmation_title;
      TextView confirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTitle == null) {
        break missingId;
      }

      id = R.id.ok_button_done;
      AnalyticsButton okButtonDone = ViewBindings.findChildViewById(rootView, id);
      if (okButtonDone == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.survey_tidbit;
      // Looked up as a plain View because it is the root of an included layout, which is then
      // passed to the survey binding.
      View surveyTidbit = ViewBindings.findChildViewById(rootView, id);
      if (surveyTidbit == null) {
        break missingId;
      }
      // Any failure while binding the survey comes from PaymentFeedbackSurveyBinding.bind, not
      // from the message built in this method.
      PaymentFeedbackSurveyBinding binding_surveyTidbit = PaymentFeedbackSurveyBinding.bind(surveyTidbit);

      // The root is cast to RelativeLayout only after all lookups pass, so a root of another type
      // fails here with ClassCastException.
      return new AutoPayCancelSuccessFragmentBinding((RelativeLayout) rootView, bottomLayout,
          buttonMakeAPayment, buttonReenrollAutoPay, confirmationCurrentBill, confirmationDiscount,
          confirmationOutstandingBill, confirmationTitle, okButtonDone, scrollContainer,
          binding_surveyTidbit);
    }
    // This point is reached only through a break, so id is the first missing view; getResourceName
    // supplies its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
