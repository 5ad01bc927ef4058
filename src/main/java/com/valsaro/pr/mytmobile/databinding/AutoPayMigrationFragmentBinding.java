/*
 * Binds the six required children of the auto_pay_migration_fragment layout to typed fields
 * through the usual flow. inflate creates the tree and hands the root to bind, which looks up each
 * child in order and constructs the instance only when all of them are present. The first missing
 * child ends bind with an exception naming it, so bind never returns a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class AutoPayMigrationFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView layoutChargeDetails;

  @NonNull
  public final TableRow layoutChargeRow;

  @NonNull
  public final TextView layoutDetails;

  @NonNull
  public final TextView layoutDiscountDetails;

  @NonNull
  public final TableRow layoutDiscountRow;

  @NonNull
  public final TableLayout layoutMoreDetails;

  public AutoPayMigrationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView layoutChargeDetails, @NonNull TableRow layoutChargeRow,
      @NonNull TextView layoutDetails, @NonNull TextView layoutDiscountDetails,
      @NonNull TableRow layoutDiscountRow, @NonNull TableLayout layoutMoreDetails) {
    this.rootView = rootView;
    this.layoutChargeDetails = layoutChargeDetails;
    this.layoutChargeRow = layoutChargeRow;
    this.layoutDetails = layoutDetails;
    this.layoutDiscountDetails = layoutDiscountDetails;
    this.layoutDiscountRow = layoutDiscountRow;
    this.layoutMoreDetails = layoutMoreDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoPayMigrationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflated root is detached and its XML layout parameters are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoPayMigrationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; attaching is done by the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.auto_pay_migration_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoPayMigrationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block means a lookup returned null, and id then still holds that
    // lookup's ID.
    missingId: {
      id = R.id.layout_charge_details;
      TextView layoutChargeDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutChargeDetails == null) {
        break missingId;
      }

      id = R.id.layout_charge_row;
      TableRow layoutChargeRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutChargeRow == null) {
        break missingId;
      }

      id = R.id.layout_details;
      TextView layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.layout_discount_details;
      TextView layoutDiscountDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiscountDetails == null) {
        break missingId;
      }

      id = R.id.layout_discount_row;
      TableRow layoutDiscountRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiscountRow == null) {
        break missingId;
      }

      id = R.id.layout_more_details;
      TableLayout layoutMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreDetails == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or the cast here throws ClassCastException.
      return new AutoPayMigrationFragmentBinding((RelativeLayout) rootView, layoutChargeDetails,
          layoutChargeRow, layoutDetails, layoutDiscountDetails, layoutDiscountRow,
          layoutMoreDetails);
    }
    // Example: if layout_discount_row is absent, the first four lookups succeed, id equals
    // R.id.layout_discount_row at the break, and the message ends with that resource name;
    // layout_more_details is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
