/*
 * Binds the past-due breakdown bottom sheet layout, which has a RelativeLayout root and sixteen
 * children. The children are a RelativeLayout named top, a title, a close icon, a breakdown
 * container, and a LinearLayout container plus two text views for each of past due,
 * restore-from-suspend charge, taxes and fees, and total. inflate builds the view tree and hands
 * its root to bind. bind looks up each child by id in alphabetical field order and returns a
 * binding only when every one is found. Otherwise it throws, naming the first missing id.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class BottomSheetPastDueBreakdownBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout breakdownContainer;

  /**
   * Declared as AppCompatImageView, so the view at icon_close must be that class or a subclass, or
   * assigning the lookup's result throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView iconClose;

  @NonNull
  public final TextView pastDue;

  @NonNull
  public final LinearLayout pastDueContainer;

  @NonNull
  public final TextView pastDueText;

  @NonNull
  public final TextView restoreFromSuspendCharge;

  @NonNull
  public final LinearLayout restoreFromSuspendChargeContainer;

  @NonNull
  public final TextView restoreFromSuspendChargeText;

  @NonNull
  public final TextView taxesAndFees;

  @NonNull
  public final LinearLayout taxesAndFeesContainer;

  @NonNull
  public final TextView taxesAndFeesText;

  @NonNull
  public final TextView title;

  /**
   * A second RelativeLayout, separate from rootView; the lookup searches the root's children, so
   * it never returns the root itself.
   */
  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final LinearLayout totalContainer;

  @NonNull
  public final TextView totalDue;

  @NonNull
  public final TextView totalText;

  /**
   * Assigns the views without checking them; bind is the path that ensures each one was found
   * under the root.
   */
  public BottomSheetPastDueBreakdownBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout breakdownContainer, @NonNull AppCompatImageView iconClose,
      @NonNull TextView pastDue, @NonNull LinearLayout pastDueContainer,
      @NonNull TextView pastDueText, @NonNull TextView restoreFromSuspendCharge,
      @NonNull LinearLayout restoreFromSuspendChargeContainer,
      @NonNull TextView restoreFromSuspendChargeText, @NonNull TextView taxesAndFees,
      @NonNull LinearLayout taxesAndFeesContainer, @NonNull TextView taxesAndFeesText,
      @NonNull TextView title, @NonNull RelativeLayout top, @NonNull LinearLayout totalContainer,
      @NonNull TextView totalDue, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.breakdownContainer = breakdownContainer;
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
  public static BottomSheetPastDueBreakdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPastDueBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView instead of the inflater, so a true attachToParent needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.bottom_sheet_past_due_breakdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPastDueBreakdownBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // The first child that cannot be found ends the block early, so only one missing id is ever
    // reported even if several are absent.
    missingId: {
      id = R.id.breakdown_container;
      LinearLayout breakdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (breakdownContainer == null) {
        break missingId;
      }

      id = R.id.icon_close;
      // Holding the id before the lookup means a failure here reports icon_close, even though
      // breakdown_container was already found.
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
      LinearLayout pastDueContainer = ViewBindings.findChildViewById(rootView, id);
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
      // Each container and its two text views are bound as separate fields, so callers can change
      // a row container independently of the text inside it.
      LinearLayout restoreFromSuspendChargeContainer = ViewBindings.findChildViewById(rootView, id);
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
      LinearLayout taxesAndFeesContainer = ViewBindings.findChildViewById(rootView, id);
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
      // Looked up by id like every other child; the root's own type plays no part in this check.
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.total_container;
      LinearLayout totalContainer = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all sixteen lookups succeed; the cast throws ClassCastException if the
      // inflated root is not a RelativeLayout.
      return new BottomSheetPastDueBreakdownBinding((RelativeLayout) rootView, breakdownContainer,
          iconClose, pastDue, pastDueContainer, pastDueText, restoreFromSuspendCharge,
          restoreFromSuspendChargeContainer, restoreFromSuspendChargeText, taxesAndFees,
          taxesAndFeesContainer, taxesAndFeesText, title, top, totalContainer, totalDue, totalText);
    }
    // id names the failed lookup: with breakdown_container through top found and total_container
    // absent, the message reports total_container, and total_due and total_text are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
