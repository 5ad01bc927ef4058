/*
 * Holds typed final references to twenty child views of the fragment_pa_confirmation_screen
 * layout, whose root is a ConstraintLayout. These include tidbit views, show/hide detail controls,
 * two RecyclerViews, buttons, titles and containers. Either inflate overload inflates the layout
 * and hands the root to bind. bind looks up every child by id in alphabetical order of the id
 * names and calls the constructor only when all twenty are found; a missing view stops the lookups
 * and raises a NullPointerException naming the first absent id.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.androidcommon.ui.view.TmoTidbitView;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;

/**
 * Fields are public final with no setters, so callers change the views themselves, never which
 * views the binding points to.
 */
public final class FragmentPaConfirmationScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the layout root to be a ConstraintLayout, or its final cast
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TmoTidbitView addPaymentTidbit;

  @NonNull
  public final TmoTidbitView autopayEnrollTidbit;

  @NonNull
  public final ScrollView confirmationContent;

  @NonNull
  public final TextView confirmationTitleText;

  @NonNull
  public final LinearLayout contentTitle;

  @NonNull
  public final TmoTidbitView deletePaTidbit;

  @NonNull
  public final ImageView detailsShowHideChevron;

  @NonNull
  public final TextView detailsShowHideLabel;

  /**
   * Declared here as a RelativeLayout, while the same id name in the fragment_otp_success binding
   * holds a MaterialButton; each binding follows the types in its own layout.
   */
  @NonNull
  public final RelativeLayout detailsShowHideLayout;

  /**
   * Typed as plain View, so the lookup for divider accepts a view of any class and fails only when
   * no view has that id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AnalyticsButton doneButton;

  @NonNull
  public final AppCompatButton managePaButton;

  @NonNull
  public final TmoTidbitView nonSedonaConvenienceFeeTidbit;

  @NonNull
  public final TmoTidbitView nonSedonaSuspendTidbit;

  @NonNull
  public final TextView paymentScheduleTitle;

  /**
   * paymentsDetails and scheduledPayments are both RecyclerViews looked up like any other view;
   * this binding sets no adapter or layout manager on them.
   */
  @NonNull
  public final RecyclerView paymentsDetails;

  @NonNull
  public final TextView scheduleDetailsText;

  @NonNull
  public final RecyclerView scheduledPayments;

  @NonNull
  public final TmoTidbitView sedonaSuspendTitbit;

  @NonNull
  public final LinearLayout titbitLayout;

  /**
   * Assigns the twenty-one references, root included, without checks; bind is the caller that has
   * already ensured each is non-null.
   */
  public FragmentPaConfirmationScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TmoTidbitView addPaymentTidbit, @NonNull TmoTidbitView autopayEnrollTidbit,
      @NonNull ScrollView confirmationContent, @NonNull TextView confirmationTitleText,
      @NonNull LinearLayout contentTitle, @NonNull TmoTidbitView deletePaTidbit,
      @NonNull ImageView detailsShowHideChevron, @NonNull TextView detailsShowHideLabel,
      @NonNull RelativeLayout detailsShowHideLayout, @NonNull View divider,
      @NonNull AnalyticsButton doneButton, @NonNull AppCompatButton managePaButton,
      @NonNull TmoTidbitView nonSedonaConvenienceFeeTidbit,
      @NonNull TmoTidbitView nonSedonaSuspendTidbit, @NonNull TextView paymentScheduleTitle,
      @NonNull RecyclerView paymentsDetails, @NonNull TextView scheduleDetailsText,
      @NonNull RecyclerView scheduledPayments, @NonNull TmoTidbitView sedonaSuspendTitbit,
      @NonNull LinearLayout titbitLayout) {
    this.rootView = rootView;
    this.addPaymentTidbit = addPaymentTidbit;
    this.autopayEnrollTidbit = autopayEnrollTidbit;
    this.confirmationContent = confirmationContent;
    this.confirmationTitleText = confirmationTitleText;
    this.contentTitle = contentTitle;
    this.deletePaTidbit = deletePaTidbit;
    this.detailsShowHideChevron = detailsShowHideChevron;
    this.detailsShowHideLabel = detailsShowHideLabel;
    this.detailsShowHideLayout = detailsShowHideLayout;
    this.divider = divider;
    this.doneButton = doneButton;
    this.managePaButton = managePaButton;
    this.nonSedonaConvenienceFeeTidbit = nonSedonaConvenienceFeeTidbit;
    this.nonSedonaSuspendTidbit = nonSedonaSuspendTidbit;
    this.paymentScheduleTitle = paymentScheduleTitle;
    this.paymentsDetails = paymentsDetails;
    this.scheduleDetailsText = scheduleDetailsText;
    this.scheduledPayments = scheduledPayments;
    this.sedonaSuspendTitbit = sedonaSuspendTitbit;
    this.titbitLayout = titbitLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with a null parent and no attachment, so the root gets no container layout
   * parameters.
   */
  @NonNull
  public static FragmentPaConfirmationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaConfirmationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false; giving it the parent only lets it
    // derive layout parameters. Attachment happens through addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pa_confirmation_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first absent id. If done_button and titbit_layout were both missing, the ten
   * lookups before done_button succeed, id is left at R.id.done_button, and the exception names
   * that id, never titbit_layout.
   */
  @NonNull
  public static FragmentPaConfirmationScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Each break leaves this labeled block, skipping the constructor call and reaching the throw
    // with id still holding the failing lookup's resource id.
    missingId: {
      id = R.id.add_payment_tidbit;
      TmoTidbitView addPaymentTidbit = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentTidbit == null) {
        break missingId;
      }

      id = R.id.autopay_enroll_tidbit;
      TmoTidbitView autopayEnrollTidbit = ViewBindings.findChildViewById(rootView, id);
      if (autopayEnrollTidbit == null) {
        break missingId;
      }

      id = R.id.confirmation_content;
      ScrollView confirmationContent = ViewBindings.findChildViewById(rootView, id);
      if (confirmationContent == null) {
        break missingId;
      }

      id = R.id.confirmation_title_text;
      TextView confirmationTitleText = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTitleText == null) {
        break missingId;
      }

      id = R.id.content_title;
      LinearLayout contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.delete_pa_tidbit;
      TmoTidbitView deletePaTidbit = ViewBindings.findChildViewById(rootView, id);
      if (deletePaTidbit == null) {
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

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.done_button;
      // The generic lookup casts to the declared type at assignment, so a view with this id but
      // another class throws ClassCastException rather than the missing-view error.
      AnalyticsButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.manage_pa_button;
      AppCompatButton managePaButton = ViewBindings.findChildViewById(rootView, id);
      if (managePaButton == null) {
        break missingId;
      }

      id = R.id.non_sedona_convenience_fee_tidbit;
      TmoTidbitView nonSedonaConvenienceFeeTidbit = ViewBindings.findChildViewById(rootView, id);
      if (nonSedonaConvenienceFeeTidbit == null) {
        break missingId;
      }

      id = R.id.non_sedona_suspend_tidbit;
      TmoTidbitView nonSedonaSuspendTidbit = ViewBindings.findChildViewById(rootView, id);
      if (nonSedonaSuspendTidbit == null) {
        break missingId;
      }

      id = R.id.payment_schedule_title;
      TextView paymentScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentScheduleTitle == null) {
        break missingId;
      }

      id = R.id.payments_details;
      RecyclerView paymentsDetails = ViewBindings.findChildViewById(rootView, id);
      if (paymentsDetails == null) {
        break missingId;
      }

      id = R.id.schedule_details_text;
      TextView scheduleDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDetailsText == null) {
        break missingId;
      }

      id = R.id.scheduled_payments;
      RecyclerView scheduledPayments = ViewBindings.findChildViewById(rootView, id);
      if (scheduledPayments == null) {
        break missingId;
      }

      id = R.id.sedona_suspend_titbit;
      TmoTidbitView sedonaSuspendTitbit = ViewBindings.findChildViewById(rootView, id);
      if (sedonaSuspendTitbit == null) {
        break missingId;
      }

      id = R.id.titbit_layout;
      LinearLayout titbitLayout = ViewBindings.findChildViewById(rootView, id);
      if (titbitLayout == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null views; the root cast is the last
      // point where binding can fail.
      return new FragmentPaConfirmationScreenBinding((ConstraintLayout) rootView, addPaymentTidbit,
          autopayEnrollTidbit, confirmationContent, confirmationTitleText, contentTitle,
          deletePaTidbit, detailsShowHideChevron, detailsShowHideLabel, detailsShowHideLayout,
          divider, doneButton, managePaButton, nonSedonaConvenienceFeeTidbit, nonSedonaSuspendTidbit,
          paymentScheduleTitle, paymentsDetails, scheduleDetailsText, scheduledPayments,
          sedonaSuspendTitbit, titbitLayout);
    }
    // getResourceName yields the package:type/entry form of the id, giving a message ending in
    // id/done_button in the case above; an id unknown to the resources would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
