/*
 * Binds the auto_pay_manage_success_fragment layout to typed view fields along the same
 * inflate-then-bind path. inflate builds the tree and passes its root to bind, which looks up
 * every required child in field order and throws on the first one that is absent. Unlike the plain
 * views, the survey_tidbit child is wrapped in its own PaymentFeedbackSurveyBinding, so bind nests
 * one binding inside another and the outer object exposes the inner one as a field. Each instance
 * is fixed to the tree it was bound from.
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

public final class AutoPayManageSuccessFragmentBinding implements ViewBinding {
  /**
   * Layout root, cast from the view passed to bind; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AnalyticsButton buttonManageAutopay;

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
  public final TextView detailsShowHideLayout;

  @NonNull
  public final TableLayout detailsTable;

  @NonNull
  public final AnalyticsButton okButtonDone;

  @NonNull
  public final ScrollView scrollContainer;

  /**
   * Nested binding for the survey_tidbit child rather than the view itself; that child's own views
   * are reached through this object.
   */
  @NonNull
  public final PaymentFeedbackSurveyBinding surveyTidbit;

  public AutoPayManageSuccessFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull AnalyticsButton buttonManageAutopay,
      @NonNull TextView confirmationDiscount, @NonNull TextView confirmationDueDate,
      @NonNull TextView confirmationFirstAutopay, @NonNull TextView confirmationPayment,
      @NonNull TmoTidbitView confirmationRecurring, @NonNull TextView detailsShowHideLayout,
      @NonNull TableLayout detailsTable, @NonNull AnalyticsButton okButtonDone,
      @NonNull ScrollView scrollContainer, @NonNull PaymentFeedbackSurveyBinding surveyTidbit) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.buttonManageAutopay = buttonManageAutopay;
    this.confirmationDiscount = confirmationDiscount;
    this.confirmationDueDate = confirmationDueDate;
    this.confirmationFirstAutopay = confirmationFirstAutopay;
    this.confirmationPayment = confirmationPayment;
    this.confirmationRecurring = confirmationRecurring;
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
  public static AutoPayManageSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoPayManageSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below; a parent, if given, only informs the root's
    // layout parameters here, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.auto_pay_manage_success_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoPayManageSuccessFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the return while id still names the view that was
    // missing.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.button_manage_autopay;
      AnalyticsButton buttonManageAutopay = ViewBindings.findChildViewById(rootView, id);
      if (buttonManageAutopay == null) {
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
      // Looked up as a plain View, because only the nested binding needs its concrete type.
      View surveyTidbit = ViewBindings.findChildViewById(rootView, id);
      if (surveyTidbit == null) {
        break missingId;
      }
      // Delegates to the nested binding's bind, which runs only after the null check above, so it
      // never receives null; a failure inside it comes from that class, not from this block's
      // missing-ID handling.
      PaymentFeedbackSurveyBinding binding_surveyTidbit = PaymentFeedbackSurveyBinding.bind(surveyTidbit);

      // Casting rootView to RelativeLayout throws ClassCastException if the layout's root is some
      // other type, and this happens only after all lookups succeed.
      return new AutoPayManageSuccessFragmentBinding((RelativeLayout) rootView, bottomLayout,
          buttonManageAutopay, confirmationDiscount, confirmationDueDate, confirmationFirstAutopay,
          confirmationPayment, confirmationRecurring, detailsShowHideLayout, detailsTable,
          okButtonDone, scrollContainer, binding_surveyTidbit);
    }
    // Example: if confirmation_due_date is absent, id still holds R.id.confirmation_due_date, so
    // the message names that entry and later views such as details_table are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
