/*
 * Binds the auto_pay_setup_main_fragment layout to twenty typed fields: a RelativeLayout root plus
 * nineteen views found beneath it, among them eight TextViews, four TableRows, a tidbit view, a
 * tertiary button, a link and an agree button. inflate builds the layout and passes its root to
 * bind, and bind can also be used on a root made elsewhere. bind checks the views one at a time in
 * a fixed order and throws on the first absent one, so every field of a binding it returns refers
 * to a found view.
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

public final class AutoPaySetupMainFragmentBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts the given view to RelativeLayout, so a root
   * of any other type fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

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
  public final TextView firstPayment;

  @NonNull
  public final TmoTidbitView migrationMessageContent;

  @NonNull
  public final TextView paymentMethod;

  @NonNull
  public final TextView paymentMethodAdd;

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
   * The four TableRow fields are looked up by their own ids, apart from the TextView fields, so a
   * row and a text view are separate references even where their names match.
   */
  @NonNull
  public final TableRow rowBillDue;

  @NonNull
  public final TableRow rowDiscount;

  @NonNull
  public final TableRow rowFaq;

  @NonNull
  public final TableRow rowFirstPayment;

  public AutoPaySetupMainFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TmoTertiaryButton autoPayFaq, @NonNull AnalyticsLink autoPayTerms,
      @NonNull TextView billDue, @NonNull LinearLayout bottomLayout,
      @NonNull AnalyticsButton buttonAgreeAutopay, @NonNull TextView discount,
      @NonNull TextView firstPayment, @NonNull TmoTidbitView migrationMessageContent,
      @NonNull TextView paymentMethod, @NonNull TextView paymentMethodAdd,
      @NonNull RelativeLayout paymentMethodContainer, @NonNull TextView paymentMethodEdit,
      @NonNull RelativeLayout paymentMethodLayout, @NonNull TextView recurringDay,
      @NonNull TextView recurringPayment, @NonNull TableRow rowBillDue,
      @NonNull TableRow rowDiscount, @NonNull TableRow rowFaq, @NonNull TableRow rowFirstPayment) {
    // The constructor stores the views exactly as passed and checks none of them; only bind makes
    // sure they were found, so anyone calling it directly must pass real views.
    this.rootView = rootView;
    this.autoPayFaq = autoPayFaq;
    this.autoPayTerms = autoPayTerms;
    this.billDue = billDue;
    this.bottomLayout = bottomLayout;
    this.buttonAgreeAutopay = buttonAgreeAutopay;
    this.discount = discount;
    this.firstPayment = firstPayment;
    this.migrationMessageContent = migrationMessageContent;
    this.paymentMethod = paymentMethod;
    this.paymentMethodAdd = paymentMethodAdd;
    this.paymentMethodContainer = paymentMethodContainer;
    this.paymentMethodEdit = paymentMethodEdit;
    this.paymentMethodLayout = paymentMethodLayout;
    this.recurringDay = recurringDay;
    this.recurringPayment = recurringPayment;
    this.rowBillDue = rowBillDue;
    this.rowDiscount = rowDiscount;
    this.rowFaq = rowFaq;
    this.rowFirstPayment = rowFirstPayment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoPaySetupMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoPaySetupMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here because attach is false;
    // attachToParent true with a null parent would fail at addView below.
    View root = inflater.inflate(R.layout.auto_pay_setup_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind runs, so if a child is missing the exception comes
    // after the view is already in the parent.
    return bind(root);
  }

  @NonNull
  public static AutoPaySetupMainFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss; for example, if both bill_due
      // and discount were absent, the message would name only bill_due, since it is checked first.
      id = R.id.auto_pay_faq;
      // findChildViewById searches the descendants of rootView, not rootView itself, and gives
      // null when none has the id; a view that has the id but is of another class makes this
      // assignment throw ClassCastException instead of taking the break.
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

      id = R.id.first_payment;
      TextView firstPayment = ViewBindings.findChildViewById(rootView, id);
      if (firstPayment == null) {
        break missingId;
      }

      id = R.id.migration_message_content;
      TmoTidbitView migrationMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (migrationMessageContent == null) {
        break missingId;
      }

      id = R.id.payment_method;
      // This paymentMethod is a plain TextView, unlike the field of the same name in
      // AutoPaySelectPaymentFragmentBinding, which holds a nested binding.
      TextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.payment_method_add;
      TextView paymentMethodAdd = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodAdd == null) {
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

      // Reached only after all nineteen lookups succeed. The arguments follow the constructor's
      // order, and many share a type, so swapping two TextViews or two TableRows would still
      // compile but put a view in the wrong field.
      return new AutoPaySetupMainFragmentBinding((RelativeLayout) rootView, autoPayFaq,
          autoPayTerms, billDue, bottomLayout, buttonAgreeAutopay, discount, firstPayment,
          migrationMessageContent, paymentMethod, paymentMethodAdd, paymentMethodContainer,
          paymentMethodEdit, paymentMethodLayout, recurringDay, recurringPayment, rowBillDue,
          rowDiscount, rowFaq, rowFirstPayment);
    }
    // id still holds the value set just before the failed lookup, which is the first id that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full name from getResourceName, in its
    // package:type/entry form, and it is thrown as a NullPointerException rather than a resource
    // error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
