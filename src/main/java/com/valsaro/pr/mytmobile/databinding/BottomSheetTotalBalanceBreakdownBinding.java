/*
 * Holds typed references to the views of the bottom_sheet_total_balance_breakdown layout so
 * callers can reach them without their own id lookups. Control runs from either inflate overload
 * into bind, and bind into the constructor. bind looks up 19 views by id beneath the root, in a
 * fixed order, and stops at the first one that is absent by throwing a NullPointerException that
 * names its resource. Every field is final and set once in the constructor, so a binding never
 * changes after it is built. getRoot hands back the same RelativeLayout that was passed to bind.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

/**
 * Instances are normally obtained from inflate or bind, which check that every view exists first;
 * the public constructor does no checking of its own.
 */
public final class BottomSheetTotalBalanceBreakdownBinding implements ViewBinding {
  /**
   * The exact view given to bind, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TableLayout breakdownContainer;

  @NonNull
  public final TextView currentBalance;

  @NonNull
  public final TableRow currentBalanceContainer;

  @NonNull
  public final TextView currentBalanceText;

  @NonNull
  public final AppCompatImageView iconClose;

  @NonNull
  public final TextView pastDue;

  @NonNull
  public final TableRow pastDueContainer;

  @NonNull
  public final TextView pastDueText;

  @NonNull
  public final TextView restoreFromSuspendCharge;

  @NonNull
  public final TableRow restoreFromSuspendChargeContainer;

  @NonNull
  public final TextView restoreFromSuspendChargeText;

  @NonNull
  public final TextView taxesAndFees;

  @NonNull
  public final TableRow taxesAndFeesContainer;

  @NonNull
  public final TextView taxesAndFeesText;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TableRow totalContainer;

  @NonNull
  public final TextView totalDue;

  @NonNull
  public final TextView totalText;

  public BottomSheetTotalBalanceBreakdownBinding(@NonNull RelativeLayout rootView,
      @NonNull TableLayout breakdownContainer, @NonNull TextView currentBalance,
      @NonNull TableRow currentBalanceContainer, @NonNull TextView currentBalanceText,
      @NonNull AppCompatImageView iconClose, @NonNull TextView pastDue,
      @NonNull TableRow pastDueContainer, @NonNull TextView pastDueText,
      @NonNull TextView restoreFromSuspendCharge,
      @NonNull TableRow restoreFromSuspendChargeContainer,
      @NonNull TextView restoreFromSuspendChargeText, @NonNull TextView taxesAndFees,
      @NonNull TableRow taxesAndFeesContainer, @NonNull TextView taxesAndFeesText,
      @NonNull TextView title, @NonNull RelativeLayout top, @NonNull TableRow totalContainer,
      @NonNull TextView totalDue, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.breakdownContainer = breakdownContainer;
    this.currentBalance = currentBalance;
    this.currentBalanceContainer = currentBalanceContainer;
    this.currentBalanceText = currentBalanceText;
    this.iconClose = iconClose;
    this.pastDue = pastDue;
    this.pastDueContainer = pastDueContainer;
    this.pastDueText = pastDueText;
    this.restoreFromSuspendCharge = restoreFromSuspendCharge;
    this.restoreFromSuspendChargeContainer = restoreFromSuspendChargeContainer;
    this.restoreFromSuspendChargeText = restoreFromSuspendChargeText;
    this.taxesAndFees = taxesAndFees;
    this.taxesAndFeesContainer = taxesAndFeesContainer;
    this.taxesAndFeesText = taxesAndFeesText;
    this.title = title;
    this.top = top;
    this.totalContainer = totalContainer;
    this.totalDue = totalDue;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTotalBalanceBreakdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTotalBalanceBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and attaches afterwards, because LayoutInflater.inflate with true
    // returns the parent rather than the new view, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.bottom_sheet_total_balance_breakdown, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTotalBalanceBreakdownBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it still names the view that was
    // not found.
    int id;
    // A labelled block: any failed lookup breaks out and skips the return, so a binding is never
    // built with some views missing.
    missingId: {
      // Lookups run in this order, and only the first missing id is reported. If both past_due and
      // title are absent, the loop breaks at past_due, and the exception names past_due.
      id = R.id.breakdown_container;
      TableLayout breakdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (breakdownContainer == null) {
        break missingId;
      }

      id = R.id.current_balance;
      TextView currentBalance = ViewBindings.findChildViewById(rootView, id);
      if (currentBalance == null) {
        break missingId;
      }

      id = R.id.current_balance_container;
      TableRow currentBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentBalanceContainer == null) {
        break missingId;
      }

      id = R.id.current_balance_text;
      TextView currentBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (currentBalanceText == null) {
        break missingId;
      }

      id = R.id.icon_close;
      AppCompatImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.past_due;
      TextView pastDue = ViewBindings.findChildViewById(rootView, id);
      if (pastDue == null) {
        break missingId;
      }

      id = R.id.past_due_container;
      TableRow pastDueContainer = ViewBindings.findChildViewById(rootView, id);
      if (pastDueContainer == null) {
        break missingId;
      }

      id = R.id.past_due_text;
      TextView pastDueText = ViewBindings.findChildViewById(rootView, id);
      if (pastDueText == null) {
        break missingId;
      }

      id = R.id.restore_from_suspend_charge;
      TextView restoreFromSuspendCharge = ViewBindings.findChildViewById(rootView, id);
      if (restoreFromSuspendCharge == null) {
        break missingId;
      }

      id = R.id.restore_from_suspend_charge_container;
      TableRow restoreFromSuspendChargeContainer = ViewBindings.findChildViewById(rootView, id);
      if (restoreFromSuspendChargeContainer == null) {
        break missingId;
      }

      id = R.id.restore_from_suspend_charge_text;
      TextView restoreFromSuspendChargeText = ViewBindings.findChildViewById(rootView, id);
      if (restoreFromSuspendChargeText == null) {
        break missingId;
      }

      id = R.id.taxes_and_fees;
      TextView taxesAndFees = ViewBindings.findChildViewById(rootView, id);
      if (taxesAndFees == null) {
        break missingId;
      }

      id = R.id.taxes_and_fees_container;
      TableRow taxesAndFeesContainer = ViewBindings.findChildViewById(rootView, id);
      if (taxesAndFeesContainer == null) {
        break missingId;
      }

      id = R.id.taxes_and_fees_text;
      TextView taxesAndFeesText = ViewBindings.findChildViewById(rootView, id);
      if (taxesAndFeesText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.total_container;
      TableRow totalContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalContainer == null) {
        break missingId;
      }

      id = R.id.total_due;
      TextView totalDue = ViewBindings.findChildViewById(rootView, id);
      if (totalDue == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // The cast runs only after all 19 lookups succeed, so a root that is not a RelativeLayout
      // fails here with a ClassCastException rather than the missing-view error.
      return new BottomSheetTotalBalanceBreakdownBinding((RelativeLayout) rootView,
          breakdownContainer, currentBalance, currentBalanceContainer, currentBalanceText, iconClose,
          pastDue, pastDueContainer, pastDueText, restoreFromSuspendCharge,
          restoreFromSuspendChargeContainer, restoreFromSuspendChargeText, taxesAndFees,
          taxesAndFeesContainer, taxesAndFeesText, title, top, totalContainer, totalDue, totalText);
    }
    // Converts the numeric id into its full resource name, in the package:type/entry form, so the
    // message points at a named view and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
