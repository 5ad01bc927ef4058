/*
 * Binds the amount-details bottom sheet layout: a ConstraintLayout root plus sixteen children,
 * namely a close icon, a header, a current-balance group, label and value rows for current
 * balance, past due, restore charge, taxes and total, two subtexts and a divider. inflate creates
 * the view tree and passes its root to bind. bind looks up each child by id in a fixed order and
 * builds the binding only when all sixteen are present. Callers then read the public final fields,
 * which keep the same views for the binding's whole life.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class BottomSheetPaAmountDetailsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * A ConstraintLayout Group, which refers to other views of the layout by id; it is found by
   * lookup like the other children.
   */
  @NonNull
  public final Group currentBalanceGroup;

  @NonNull
  public final TextView currentBalanceLabel;

  @NonNull
  public final TextView currentBalanceValue;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView pastDueLabel;

  @NonNull
  public final TextView pastDueValue;

  @NonNull
  public final TextView restoreChargeLabel;

  @NonNull
  public final TextView restoreChargeSubtext;

  @NonNull
  public final TextView restoreChargeValue;

  @NonNull
  public final TextView taxesLabel;

  @NonNull
  public final TextView taxesSubtext;

  @NonNull
  public final TextView taxesValue;

  /**
   * Declared as plain View, so any widget class placed at total_divider passes the lookup without
   * a cast failure.
   */
  @NonNull
  public final View totalDivider;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView totalValue;

  /**
   * Stores the views as given without checking them; only bind guarantees that every argument was
   * found under the root.
   */
  public BottomSheetPaAmountDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull Group currentBalanceGroup,
      @NonNull TextView currentBalanceLabel, @NonNull TextView currentBalanceValue,
      @NonNull TextView headerText, @NonNull TextView pastDueLabel, @NonNull TextView pastDueValue,
      @NonNull TextView restoreChargeLabel, @NonNull TextView restoreChargeSubtext,
      @NonNull TextView restoreChargeValue, @NonNull TextView taxesLabel,
      @NonNull TextView taxesSubtext, @NonNull TextView taxesValue, @NonNull View totalDivider,
      @NonNull TextView totalLabel, @NonNull TextView totalValue) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.currentBalanceGroup = currentBalanceGroup;
    this.currentBalanceLabel = currentBalanceLabel;
    this.currentBalanceValue = currentBalanceValue;
    this.headerText = headerText;
    this.pastDueLabel = pastDueLabel;
    this.pastDueValue = pastDueValue;
    this.restoreChargeLabel = restoreChargeLabel;
    this.restoreChargeSubtext = restoreChargeSubtext;
    this.restoreChargeValue = restoreChargeValue;
    this.taxesLabel = taxesLabel;
    this.taxesSubtext = taxesSubtext;
    this.taxesValue = taxesValue;
    this.totalDivider = totalDivider;
    this.totalLabel = totalLabel;
    this.totalValue = totalValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPaAmountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPaAmountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachToParent set to true adds the view
    // through addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_pa_amount_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPaAmountDetailsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Lookups run in field order from close_icon to total_value, and the first null one ends the
    // block, so later ids are not searched.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.current_balance_group;
      Group currentBalanceGroup = ViewBindings.findChildViewById(rootView, id);
      if (currentBalanceGroup == null) {
        break missingId;
      }

      id = R.id.current_balance_label;
      TextView currentBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentBalanceLabel == null) {
        break missingId;
      }

      id = R.id.current_balance_value;
      TextView currentBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (currentBalanceValue == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.past_due_label;
      TextView pastDueLabel = ViewBindings.findChildViewById(rootView, id);
      if (pastDueLabel == null) {
        break missingId;
      }

      id = R.id.past_due_value;
      TextView pastDueValue = ViewBindings.findChildViewById(rootView, id);
      if (pastDueValue == null) {
        break missingId;
      }

      id = R.id.restore_charge_label;
      TextView restoreChargeLabel = ViewBindings.findChildViewById(rootView, id);
      if (restoreChargeLabel == null) {
        break missingId;
      }

      id = R.id.restore_charge_subtext;
      TextView restoreChargeSubtext = ViewBindings.findChildViewById(rootView, id);
      if (restoreChargeSubtext == null) {
        break missingId;
      }

      id = R.id.restore_charge_value;
      TextView restoreChargeValue = ViewBindings.findChildViewById(rootView, id);
      if (restoreChargeValue == null) {
        break missingId;
      }

      id = R.id.taxes_label;
      TextView taxesLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxesLabel == null) {
        break missingId;
      }

      id = R.id.taxes_subtext;
      TextView taxesSubtext = ViewBindings.findChildViewById(rootView, id);
      if (taxesSubtext == null) {
        break missingId;
      }

      id = R.id.taxes_value;
      TextView taxesValue = ViewBindings.findChildViewById(rootView, id);
      if (taxesValue == null) {
        break missingId;
      }

      id = R.id.total_divider;
      // The lookup only checks for a view with this id, because any View subclass fits the
      // declared type.
      View totalDivider = ViewBindings.findChildViewById(rootView, id);
      if (totalDivider == null) {
        break missingId;
      }

      id = R.id.total_label;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.total_value;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new BottomSheetPaAmountDetailsBinding((ConstraintLayout) rootView, closeIcon,
          currentBalanceGroup, currentBalanceLabel, currentBalanceValue, headerText, pastDueLabel,
          pastDueValue, restoreChargeLabel, restoreChargeSubtext, restoreChargeValue, taxesLabel,
          taxesSubtext, taxesValue, totalDivider, totalLabel, totalValue);
    }
    // id still holds the failed lookup: with close_icon through taxes_value found and
    // total_divider absent, the message names total_divider, and getResourceName gives its
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
