/*
 * Binds the auto_pay_setup_success_fragment layout: a RelativeLayout root, fourteen views found
 * beneath it, and a nested binding built from the survey_tidbit view. inflate builds the tree and
 * passes its root to bind, and bind may also be called on a root made elsewhere. bind resolves the
 * views one by one in a fixed order, throws on the first id that is missing, and only then builds
 * the binding, so an instance from bind never holds an unfound view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.androidcommon.ui.view.TmoTidbitView;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;

public final class AutoPaySetupSuccessFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AnalyticsButton buttonMakeAPayment;

  @NonNull
  public final AnalyticsButton buttonManageAutopay;

  @NonNull
  public final TmoTidbitView confirmationAlert;

  @NonNull
  public final TextView confirmationDiscount;

  @NonNull
  public final TextView confirmationDueDate;

  @NonNull
  public final TextView confirmationFirstAutopay;

  @NonNull
  public final TextView confirmationPayment;

  @NonNull
  public final TmoTidbitView confirmationRecurring;

  @NonNull
  public final TextView confirmationTitle;

  /**
   * Held as a TextView, so in bind the view with the details_show_hide_layout id must be a
   * TextView, or the assignment throws ClassCastException.
   */
  @NonNull
  public final TextView detailsShowHideLayout;

  @NonNull
  public final TableLayout detailsTable;

  @NonNull
  public final AnalyticsButton okButtonDone;

  @NonNull
  public final ScrollView scrollContainer;

  /**
   * A nested binding, not a view: bind wraps the survey_tidbit view with
   * PaymentFeedbackSurveyBinding.bind, and the survey's own views are reached through this object.
   */
  @NonNull
  public final PaymentFeedbackSurveyBinding surveyTidbit;

  /**
   * confirmationAlert and confirmationRecurring are both TmoTidbitView, and several arguments are
   * TextViews or AnalyticsButtons, so swapping two of the same type compiles without error.
   */
  public AutoPaySetupSuccessFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull AnalyticsButton buttonMakeAPayment,
      @NonNull AnalyticsButton buttonManageAutopay, @NonNull TmoTidbitView confirmationAlert,
      @NonNull TextView confirmationDiscount, @NonNull TextView confirmationDueDate,
      @NonNull TextView confirmationFirstAutopay, @NonNull TextView confirmationPayment,
      @NonNull TmoTidbitView confirmationRecurring, @NonNull TextView confirmationTitle,
      @NonNull TextView detailsShowHideLayout, @NonNull TableLayout detailsTable,
      @NonNull AnalyticsButton okButtonDone, @NonNull ScrollView scrollContainer,
      @NonNull PaymentFeedbackSurveyBinding surveyTidbit) {
    // Fields are set as passed with no checks; only bind proves each view was found.
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.buttonMakeAPayment = buttonMakeAPayment;
    this.buttonManageAutopay = buttonManageAutopay;
    this.confirmationAlert = confirmationAlert;
    this.confirmationDiscount = confirmationDiscount;
    this.confirmationDueDate = confirmationDueDate;
    this.confirmationFirstAutopay = confirmationFirstAutopay;
    this.confirmationPayment = confirmationPayment;
    this.confirmationRecurring = confirmationRecurring;
    this.confirmationTitle = confirmationTitle;
    this.detailsShowHideLayout = detailsShowHideLayout;
    this.detailsTable = detailsTable;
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
  public static AutoPaySetupSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoPaySetupSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even with a parent, so the parent only supplies layout params; addView
    // attaches the root, and that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.auto_pay_setup_success_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached when bind runs, so a failed lookup leaves it inside the parent.
    return bind(root);
  }

  @NonNull
  public static AutoPaySetupSuccessFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // Checked first, so a missing bottom_layout is reported even if later views are missing too.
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

      id = R.id.button_manage_autopay;
      AnalyticsButton buttonManageAutopay = ViewBindings.findChildViewById(rootView, id);
      if (buttonManageAutopay == null) {
        break missingId;
      }

      id = R.id.confirmation_alert;
      TmoTidbitView confirmationAlert = ViewBindings.findChildViewById(rootView, id);
      if (confirmationAlert == null) {
        break missingId;
      }

      id = R.id.confirmation_discount;
      TextView confirmationDiscount = ViewBindings.findChildViewById(rootView, id);
      if (confirmationDiscount == null) {
        break missingId;
      }

      id = R.id.confirmation_due_date;
      TextView confirmationDueDate = ViewBindings.findChildViewById(rootView, id);
      if (confirmationDueDate == null) {
        break missingId;
      }

      id = R.id.confirmation_first_autopay;
      TextView confirmationFirstAutopay = ViewBindings.findChildViewById(rootView, id);
      if (confirmationFirstAutopay == null) {
        break missingId;
      }

      id = R.id.confirmation_payment;
      TextView confirmationPayment = ViewBindings.findChildViewById(rootView, id);
      if (confirmationPayment == null) {
        break missingId;
      }

      id = R.id.confirmation_recurring;
      TmoTidbitView confirmationRecurring = ViewBindings.findChildViewById(rootView, id);
      if (confirmationRecurring == null) {
        break missingId;
      }

      id = R.id.confirmation_title;
      TextView confirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTitle == null) {
        break missingId;
      }

      id = R.id.details_show_hide_layout;
      TextView detailsShowHideLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsShowHideLayout == null) {
        break missingId;
      }

      id = R.id.details_table;
      TableLayout detailsTable = ViewBindings.findChildViewById(rootView, id);
      if (detailsTable == null) {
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
      // Looked up as a plain View because only its binding is kept; the null check stops a missing
      // view from being handed to the nested bind.
      View surveyTidbit = ViewBindings.findChildViewById(rootView, id);
      if (surveyTidbit == null) {
        break missingId;
      }
      // Runs with the found view as the nested root; any exception from that call passes up
      // through here uncaught.
      PaymentFeedbackSurveyBinding binding_surveyTidbit = PaymentFeedbackSurveyBinding.bind(surveyTidbit);

      // Reached only after all fifteen lookups succeed, with the survey passed as its binding and
      // not as the raw view.
      return new AutoPaySetupSuccessFragmentBinding((RelativeLayout) rootView, bottomLayout,
          buttonMakeAPayment, buttonManageAutopay, confirmationAlert, confirmationDiscount,
          confirmationDueDate, confirmationFirstAutopay, confirmationPayment, confirmationRecurring,
          confirmationTitle, detailsShowHideLayout, detailsTable, okButtonDone, scrollContainer,
          binding_surveyTidbit);
    }
    // id is the one set just before the failed lookup, so the message names the first view found
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
