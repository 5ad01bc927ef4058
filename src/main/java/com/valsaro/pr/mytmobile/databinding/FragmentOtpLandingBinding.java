/*
 * Holds typed references to the views of the fragment_otp_landing layout so callers reach them
 * without repeated lookups. Both inflate overloads inflate the layout and pass its root to bind.
 * bind finds each required child by id, wraps included sub-layouts in their own binding objects,
 * and passes everything to the constructor. Every field is final and set once in the constructor.
 * getRoot returns the RelativeLayout that bind casts the root to, so that element must be the
 * layout's top view.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.androidcommon.ui.view.TmoTidbitView;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsHTMLTextView;

public final class FragmentOtpLandingBinding implements ViewBinding {
  /**
   * The root view given to bind, cast to RelativeLayout; getRoot returns this same object.
   */
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton agreeSubmitPayment;

  /**
   * The included amount sub-layout, held as its own binding object, so its children are reached
   * through this field and are not direct fields here.
   */
  @NonNull
  public final ViewOtpAmountComponentBinding amountContainer;

  @NonNull
  public final ImageView arrow;

  /**
   * The included banner sub-layout, held as a BannerBinding in the same way as amountContainer.
   */
  @NonNull
  public final BannerBinding bannerContainer;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView dateEdit;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final TextView dateValue;

  @NonNull
  public final RelativeLayout methodContainer;

  @NonNull
  public final TextView methodTitle;

  @NonNull
  public final RelativeLayout paymentDateContainer;

  @NonNull
  public final LinearLayout paymentMethod;

  @NonNull
  public final ImageView paymentMethodImage;

  @NonNull
  public final TextView paymentMethodLastFour;

  @NonNull
  public final TextView paymentMethodNickname;

  @NonNull
  public final RelativeLayout setupPaContainer;

  @NonNull
  public final AnalyticsHTMLTextView termsConditions;

  @NonNull
  public final TmoTidbitView tidbit;

  @NonNull
  public final TextView title;

  public FragmentOtpLandingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton agreeSubmitPayment, @NonNull ViewOtpAmountComponentBinding amountContainer,
      @NonNull ImageView arrow, @NonNull BannerBinding bannerContainer,
      @NonNull LinearLayout bottomLayout, @NonNull TextView dateEdit, @NonNull TextView dateTitle,
      @NonNull TextView dateValue, @NonNull RelativeLayout methodContainer,
      @NonNull TextView methodTitle, @NonNull RelativeLayout paymentDateContainer,
      @NonNull LinearLayout paymentMethod, @NonNull ImageView paymentMethodImage,
      @NonNull TextView paymentMethodLastFour, @NonNull TextView paymentMethodNickname,
      @NonNull RelativeLayout setupPaContainer, @NonNull AnalyticsHTMLTextView termsConditions,
      @NonNull TmoTidbitView tidbit, @NonNull TextView title) {
    this.rootView = rootView;
    this.agreeSubmitPayment = agreeSubmitPayment;
    this.amountContainer = amountContainer;
    this.arrow = arrow;
    this.bannerContainer = bannerContainer;
    this.bottomLayout = bottomLayout;
    this.dateEdit = dateEdit;
    this.dateTitle = dateTitle;
    this.dateValue = dateValue;
    this.methodContainer = methodContainer;
    this.methodTitle = methodTitle;
    this.paymentDateContainer = paymentDateContainer;
    this.paymentMethod = paymentMethod;
    this.paymentMethodImage = paymentMethodImage;
    this.paymentMethodLastFour = paymentMethodLastFour;
    this.paymentMethodNickname = paymentMethodNickname;
    this.setupPaContainer = setupPaContainer;
    this.termsConditions = termsConditions;
    this.tidbit = tidbit;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes get no container to be resolved
   * against; same as inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentOtpLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentOtpLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving the add to the check below, so root is the layout's own top view and never
    // parent.
    View root = inflater.inflate(R.layout.fragment_otp_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks nineteen required ids in a fixed order and returns a binding only when all are present;
   * otherwise it throws naming the first missing one, and no later lookups run.
   */
  @NonNull
  public static FragmentOtpLandingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // id is reassigned before every lookup so that at any break it holds the id that failed; for
      // example, if arrow is absent the block exits with id equal to R.id.arrow.
      id = R.id.agree_submit_payment;
      // findChildViewById searches the children of rootView, not rootView itself, and assigning to
      // AppCompatButton casts the result; a view of another type fails with ClassCastException
      // rather than the missing-view message.
      AppCompatButton agreeSubmitPayment = ViewBindings.findChildViewById(rootView, id);
      if (agreeSubmitPayment == null) {
        break missingId;
      }

      id = R.id.amount_container;
      View amountContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountContainer == null) {
        break missingId;
      }
      // The included view is wrapped in its nested binding as soon as it is found, before any
      // later ids are checked.
      ViewOtpAmountComponentBinding binding_amountContainer = ViewOtpAmountComponentBinding.bind(amountContainer);

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.banner_container;
      View bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }
      BannerBinding binding_bannerContainer = BannerBinding.bind(bannerContainer);

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.date_edit;
      TextView dateEdit = ViewBindings.findChildViewById(rootView, id);
      if (dateEdit == null) {
        break missingId;
      }

      id = R.id.date_title;
      TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.date_value;
      TextView dateValue = ViewBindings.findChildViewById(rootView, id);
      if (dateValue == null) {
        break missingId;
      }

      id = R.id.method_container;
      RelativeLayout methodContainer = ViewBindings.findChildViewById(rootView, id);
      if (methodContainer == null) {
        break missingId;
      }

      id = R.id.method_title;
      TextView methodTitle = ViewBindings.findChildViewById(rootView, id);
      if (methodTitle == null) {
        break missingId;
      }

      id = R.id.payment_date_container;
      RelativeLayout paymentDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentDateContainer == null) {
        break missingId;
      }

      id = R.id.payment_method;
      LinearLayout paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.payment_method_image;
      ImageView paymentMethodImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodImage == null) {
        break missingId;
      }

      id = R.id.payment_method_last_four;
      TextView paymentMethodLastFour = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLastFour == null) {
        break missingId;
      }

      id = R.id.payment_method_nickname;
      TextView paymentMethodNickname = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodNickname == null) {
        break missingId;
      }

      id = R.id.setup_pa_container;
      RelativeLayout setupPaContainer = ViewBindings.findChildViewById(rootView, id);
      if (setupPaContainer == null) {
        break missingId;
      }

      id = R.id.terms_conditions;
      AnalyticsHTMLTextView termsConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsConditions == null) {
        break missingId;
      }

      id = R.id.tidbit;
      TmoTidbitView tidbit = ViewBindings.findChildViewById(rootView, id);
      if (tidbit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the
      // layout's top element is not a RelativeLayout.
      return new FragmentOtpLandingBinding((RelativeLayout) rootView, agreeSubmitPayment,
          binding_amountContainer, arrow, binding_bannerContainer, bottomLayout, dateEdit,
          dateTitle, dateValue, methodContainer, methodTitle, paymentDateContainer, paymentMethod,
          paymentMethodImage, paymentMethodLastFour, paymentMethodNickname, setupPaContainer,
          termsConditions, tidbit, title);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a name ending in id/arrow and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Because inflate ends in bind, callers of either inflate overload also see this exception
    // when the layout lacks a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
