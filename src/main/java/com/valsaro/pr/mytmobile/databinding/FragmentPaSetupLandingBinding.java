/*
 * Binds the fragment_pa_setup_landing layout, a ConstraintLayout root, to seventeen typed fields.
 * These cover five TmoTidbitView panels, two TmoTertiaryButton buttons, a ScrollView, three
 * TextViews, a RelativeLayout, a RecyclerView, a submit AnalyticsButton, an AnalyticsHTMLTextView,
 * and two nested layouts exposed as BannerBinding and PaymentMethodContainerBinding. Both inflate
 * overloads end in bind. bind looks every id up in field order and builds the binding only when
 * all are present, throwing with the first absent id's resource name. The fields are final, so a
 * binding keeps the views found at bind time.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.androidcommon.ui.view.TmoTertiaryButton;
import com.valsaro.pr.androidcommon.ui.view.TmoTidbitView;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;
import com.valsaro.pr.mytmobile.analytics.AnalyticsHTMLTextView;

public final class FragmentPaSetupLandingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TmoTidbitView autopayTidbit;

  @NonNull
  public final TmoTidbitView convenienceFeeTidbit;

  @NonNull
  public final TmoTertiaryButton deletePaButton;

  @NonNull
  public final TmoTertiaryButton faqsButton;

  @NonNull
  public final ScrollView landingContent;

  @NonNull
  public final TmoTidbitView modifyInfoTidbit;

  @NonNull
  public final TmoTidbitView modifyPaBannerTidbit;

  /**
   * This is a binding object, not a view, so the included banner's views are reached through it
   * rather than through this class.
   */
  @NonNull
  public final BannerBinding paymentBanner;

  /**
   * Like paymentBanner, this holds the nested container's binding rather than its root view.
   */
  @NonNull
  public final PaymentMethodContainerBinding paymentMethodContainer;

  @NonNull
  public final TextView scheduleEditText;

  @NonNull
  public final RelativeLayout scheduleTitleContainer;

  @NonNull
  public final TextView scheduleTitleText;

  @NonNull
  public final RecyclerView scheduledPayments;

  @NonNull
  public final AnalyticsButton submitButton;

  @NonNull
  public final TmoTidbitView suspendedTidbit;

  @NonNull
  public final AnalyticsHTMLTextView termsConditions;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor assigns without checking anything. bind is the path that guarantees each
   * argument was actually found in the layout.
   */
  public FragmentPaSetupLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TmoTidbitView autopayTidbit, @NonNull TmoTidbitView convenienceFeeTidbit,
      @NonNull TmoTertiaryButton deletePaButton, @NonNull TmoTertiaryButton faqsButton,
      @NonNull ScrollView landingContent, @NonNull TmoTidbitView modifyInfoTidbit,
      @NonNull TmoTidbitView modifyPaBannerTidbit, @NonNull BannerBinding paymentBanner,
      @NonNull PaymentMethodContainerBinding paymentMethodContainer,
      @NonNull TextView scheduleEditText, @NonNull RelativeLayout scheduleTitleContainer,
      @NonNull TextView scheduleTitleText, @NonNull RecyclerView scheduledPayments,
      @NonNull AnalyticsButton submitButton, @NonNull TmoTidbitView suspendedTidbit,
      @NonNull AnalyticsHTMLTextView termsConditions, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.autopayTidbit = autopayTidbit;
    this.convenienceFeeTidbit = convenienceFeeTidbit;
    this.deletePaButton = deletePaButton;
    this.faqsButton = faqsButton;
    this.landingContent = landingContent;
    this.modifyInfoTidbit = modifyInfoTidbit;
    this.modifyPaBannerTidbit = modifyPaBannerTidbit;
    this.paymentBanner = paymentBanner;
    this.paymentMethodContainer = paymentMethodContainer;
    this.scheduleEditText = scheduleEditText;
    this.scheduleTitleContainer = scheduleTitleContainer;
    this.scheduleTitleText = scheduleTitleText;
    this.scheduledPayments = scheduledPayments;
    this.submitButton = submitButton;
    this.suspendedTidbit = suspendedTidbit;
    this.termsConditions = termsConditions;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaSetupLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaSetupLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so root stays the layout's ConstraintLayout, which bind casts.
    // Inflating with attach set to true would return the parent instead. Passing parent still lets
    // the root's layout attributes be resolved.
    View root = inflater.inflate(R.layout.fragment_pa_setup_landing, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaSetupLandingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, seventeen in all. The first null ends the labelled block, so
      // every later lookup is skipped and only one missing view is ever reported.
      id = R.id.autopay_tidbit;
      TmoTidbitView autopayTidbit = ViewBindings.findChildViewById(rootView, id);
      if (autopayTidbit == null) {
        break missingId;
      }

      id = R.id.convenience_fee_tidbit;
      TmoTidbitView convenienceFeeTidbit = ViewBindings.findChildViewById(rootView, id);
      if (convenienceFeeTidbit == null) {
        break missingId;
      }

      id = R.id.delete_pa_button;
      TmoTertiaryButton deletePaButton = ViewBindings.findChildViewById(rootView, id);
      if (deletePaButton == null) {
        break missingId;
      }

      id = R.id.faqs_button;
      TmoTertiaryButton faqsButton = ViewBindings.findChildViewById(rootView, id);
      if (faqsButton == null) {
        break missingId;
      }

      id = R.id.landing_content;
      ScrollView landingContent = ViewBindings.findChildViewById(rootView, id);
      if (landingContent == null) {
        break missingId;
      }

      id = R.id.modify_info_tidbit;
      TmoTidbitView modifyInfoTidbit = ViewBindings.findChildViewById(rootView, id);
      if (modifyInfoTidbit == null) {
        break missingId;
      }

      id = R.id.modify_pa_banner_tidbit;
      TmoTidbitView modifyPaBannerTidbit = ViewBindings.findChildViewById(rootView, id);
      if (modifyPaBannerTidbit == null) {
        break missingId;
      }

      id = R.id.payment_banner;
      // The banner is found as a plain View and passed straight to BannerBinding.bind; only the
      // resulting binding is stored.
      View paymentBanner = ViewBindings.findChildViewById(rootView, id);
      if (paymentBanner == null) {
        break missingId;
      }
      // Anything BannerBinding.bind throws is not caught here, so it escapes before
      // payment_method_container is looked up.
      BannerBinding binding_paymentBanner = BannerBinding.bind(paymentBanner);

      id = R.id.payment_method_container;
      View paymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodContainer == null) {
        break missingId;
      }
      // As with the banner, a failure inside PaymentMethodContainerBinding.bind escapes here,
      // before schedule_edit_text and the remaining views are searched.
      PaymentMethodContainerBinding binding_paymentMethodContainer = PaymentMethodContainerBinding.bind(paymentMethodContainer);

      id = R.id.schedule_edit_text;
      TextView scheduleEditText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleEditText == null) {
        break missingId;
      }

      id = R.id.schedule_title_container;
      RelativeLayout scheduleTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitleContainer == null) {
        break missingId;
      }

      id = R.id.schedule_title_text;
      TextView scheduleTitleText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitleText == null) {
        break missingId;
      }

      id = R.id.scheduled_payments;
      RecyclerView scheduledPayments = ViewBindings.findChildViewById(rootView, id);
      if (scheduledPayments == null) {
        break missingId;
      }

      id = R.id.submit_button;
      AnalyticsButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.suspended_tidbit;
      TmoTidbitView suspendedTidbit = ViewBindings.findChildViewById(rootView, id);
      if (suspendedTidbit == null) {
        break missingId;
      }

      id = R.id.terms_conditions;
      AnalyticsHTMLTextView termsConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsConditions == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type: five
      // TmoTidbitView, three TextView and two TmoTertiaryButton. Swapping two same-typed arguments
      // would still compile but would wire the wrong views. The root must be a ConstraintLayout,
      // or the cast throws ClassCastException.
      return new FragmentPaSetupLandingBinding((ConstraintLayout) rootView, autopayTidbit,
          convenienceFeeTidbit, deletePaButton, faqsButton, landingContent, modifyInfoTidbit,
          modifyPaBannerTidbit, binding_paymentBanner, binding_paymentMethodContainer,
          scheduleEditText, scheduleTitleContainer, scheduleTitleText, scheduledPayments,
          submitButton, suspendedTidbit, termsConditions, titleText);
    }
    // id holds the first failing lookup. For example, if autopay_tidbit through faqs_button are
    // found but landing_content is not, the exception carries landing_content's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
