/*
 * Holds direct references to the views of the auto_pay_manage_main_fragment layout, so callers can
 * reach each one without repeated lookups. Either inflate overload turns the layout into a view
 * tree and hands its root to bind. bind looks up each required child by ID in a fixed order and
 * builds the instance through the constructor, and code that already holds an inflated view can
 * call bind directly. The instance keeps no state beyond its final view fields and never refreshes
 * them, so it belongs to exactly one view tree. A missing child stops bind with an exception that
 * names that view.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.androidcommon.ui.view.TmoTertiaryButton;
import com.valsaro.pr.androidcommon.ui.view.TmoTidbitView;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;
import com.valsaro.pr.mytmobile.analytics.AnalyticsLink;

public final class AutoPayManageMainFragmentBinding implements ViewBinding {
  /**
   * Top view of the layout; bind requires it to be a RelativeLayout, and getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TmoTertiaryButton autoPayCancel;

  @NonNull
  public final TmoTertiaryButton autoPayFaq;

  @NonNull
  public final AnalyticsLink autoPayTerms;

  @NonNull
  public final TextView billDue;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AnalyticsButton buttonAgreeAutopay;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView methodExpired;

  @NonNull
  public final TmoTidbitView migrationMessageContent;

  @NonNull
  public final TextView nextPayment;

  @NonNull
  public final TextView paymentMethod;

  @NonNull
  public final RelativeLayout paymentMethodContainer;

  @NonNull
  public final TextView paymentMethodEdit;

  @NonNull
  public final RelativeLayout paymentMethodLayout;

  @NonNull
  public final TextView recurringDay;

  @NonNull
  public final TextView recurringPayment;

  /**
   * Same object as rootView, obtained by casting the root rather than by an ID lookup, so no
   * missing-ID check guards it.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TableRow rowBillDue;

  @NonNull
  public final TableRow rowDiscount;

  @NonNull
  public final TableRow rowFaq;

  @NonNull
  public final TableRow rowFirstPayment;

  /**
   * Stores the given views without checking them; bind is the path that proves each argument
   * exists, so calling this directly skips those checks.
   */
  public AutoPayManageMainFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TmoTertiaryButton autoPayCancel, @NonNull TmoTertiaryButton autoPayFaq,
      @NonNull AnalyticsLink autoPayTerms, @NonNull TextView billDue,
      @NonNull LinearLayout bottomLayout, @NonNull AnalyticsButton buttonAgreeAutopay,
      @NonNull TextView discount, @NonNull TextView methodExpired,
      @NonNull TmoTidbitView migrationMessageContent, @NonNull TextView nextPayment,
      @NonNull TextView paymentMethod, @NonNull RelativeLayout paymentMethodContainer,
      @NonNull TextView paymentMethodEdit, @NonNull RelativeLayout paymentMethodLayout,
      @NonNull TextView recurringDay, @NonNull TextView recurringPayment,
      @NonNull RelativeLayout rootLayout, @NonNull TableRow rowBillDue,
      @NonNull TableRow rowDiscount, @NonNull TableRow rowFaq, @NonNull TableRow rowFirstPayment) {
    this.rootView = rootView;
    this.autoPayCancel = autoPayCancel;
    this.autoPayFaq = autoPayFaq;
    this.autoPayTerms = autoPayTerms;
    this.billDue = billDue;
    this.bottomLayout = bottomLayout;
    this.buttonAgreeAutopay = buttonAgreeAutopay;
    this.discount = discount;
    this.methodExpired = methodExpired;
    this.migrationMessageContent = migrationMessageContent;
    this.nextPayment = nextPayment;
    this.paymentMethod = paymentMethod;
    this.paymentMethodContainer = paymentMethodContainer;
    this.paymentMethodEdit = paymentMethodEdit;
    this.paymentMethodLayout = paymentMethodLayout;
    this.recurringDay = recurringDay;
    this.recurringPayment = recurringPayment;
    this.rootLayout = rootLayout;
    this.rowBillDue = rowBillDue;
    this.rowDiscount = rowDiscount;
    this.rowFaq = rowFaq;
    this.rowFirstPayment = rowFirstPayment;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoPayManageMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the XML are not resolved
    // against any container and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoPayManageMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view, while a given parent still
    // supplies layout parameters for the root; attaching happens by hand below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.auto_pay_manage_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so its lookups see the same tree either way.
    return bind(root);
  }

  @NonNull
  public static AutoPayManageMainFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; when a check fails, the labeled block is left with
    // this value intact, so the code after the block reports exactly the first missing view.
    int id;
    // Leaving the block by break skips the return and falls through to the exception; getting past
    // every lookup returns the binding instead.
    missingId: {
      id = R.id.auto_pay_cancel;
      // findChildViewById searches the children of rootView, so an ID carried by the root view
      // itself would not be found this way.
      TmoTertiaryButton autoPayCancel = ViewBindings.findChildViewById(rootView, id);
      if (autoPayCancel == null) {
        break missingId;
      }

      id = R.id.auto_pay_faq;
      TmoTertiaryButton autoPayFaq = ViewBindings.findChildViewById(rootView, id);
      if (autoPayFaq == null) {
        break missingId;
      }

      id = R.id.auto_pay_terms;
      AnalyticsLink autoPayTerms = ViewBindings.findChildViewById(rootView, id);
      if (autoPayTerms == null) {
        break missingId;
      }

      id = R.id.bill_due;
      TextView billDue = ViewBindings.findChildViewById(rootView, id);
      if (billDue == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.button_agree_autopay;
      AnalyticsButton buttonAgreeAutopay = ViewBindings.findChildViewById(rootView, id);
      if (buttonAgreeAutopay == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.method_expired;
      TextView methodExpired = ViewBindings.findChildViewById(rootView, id);
      if (methodExpired == null) {
        break missingId;
      }

      id = R.id.migration_message_content;
      TmoTidbitView migrationMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (migrationMessageContent == null) {
        break missingId;
      }

      id = R.id.next_payment;
      TextView nextPayment = ViewBindings.findChildViewById(rootView, id);
      if (nextPayment == null) {
        break missingId;
      }

      id = R.id.payment_method;
      TextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.payment_method_container;
      RelativeLayout paymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.payment_method_edit;
      TextView paymentMethodEdit = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodEdit == null) {
        break missingId;
      }

      id = R.id.payment_method_layout;
      RelativeLayout paymentMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLayout == null) {
        break missingId;
      }

      id = R.id.recurring_day;
      TextView recurringDay = ViewBindings.findChildViewById(rootView, id);
      if (recurringDay == null) {
        break missingId;
      }

      id = R.id.recurring_payment;
      TextView recurringPayment = ViewBindings.findChildViewById(rootView, id);
      if (recurringPayment == null) {
        break missingId;
      }

      // rootLayout is the root itself; a root that is not a RelativeLayout fails here with
      // ClassCastException, before the remaining row lookups run, rather than with the missing-ID
      // exception.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.row_bill_due;
      TableRow rowBillDue = ViewBindings.findChildViewById(rootView, id);
      if (rowBillDue == null) {
        break missingId;
      }

      id = R.id.row_discount;
      TableRow rowDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rowDiscount == null) {
        break missingId;
      }

      id = R.id.row_faq;
      TableRow rowFaq = ViewBindings.findChildViewById(rootView, id);
      if (rowFaq == null) {
        break missingId;
      }

      id = R.id.row_first_payment;
      TableRow rowFirstPayment = ViewBindings.findChildViewById(rootView, id);
      if (rowFirstPayment == null) {
        break missingId;
      }

      // Every lookup succeeded, so each argument is non-null here; the root is cast a second time
      // for the rootView field.
      return new AutoPayManageMainFragmentBinding((RelativeLayout) rootView, autoPayCancel,
          autoPayFaq, autoPayTerms, billDue, bottomLayout, buttonAgreeAutopay, discount,
          methodExpired, migrationMessageContent, nextPayment, paymentMethod, paymentMethodContainer,
          paymentMethodEdit, paymentMethodLayout, recurringDay, recurringPayment, rootLayout,
          rowBillDue, rowDiscount, rowFaq, rowFirstPayment);
    }
    // Turns the failed ID into its resource name; for example, if bill_due and discount were both
    // absent, the lookups stop at bill_due, the message ends with the name for id/bill_due, and
    // discount is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though no null is dereferenced; only the
    // message tells which view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
