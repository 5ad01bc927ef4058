/*
 * Binds the auto_pay_setup_success_detail_row layout, whose root is itself a TableRow holding a
 * key TextView and a value TextView. inflate builds the row and hands it to bind, which finds the
 * two texts by id and throws on the first one absent.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class AutoPaySetupSuccessDetailRowBinding implements ViewBinding {
  @NonNull
  public final TableRow rootView;

  @NonNull
  public final TextView key;

  /**
   * Always the same object as rootView, because bind fills both from the one root view.
   */
  @NonNull
  public final TableRow row;

  @NonNull
  public final TextView value;

  public AutoPaySetupSuccessDetailRowBinding(@NonNull TableRow rootView, @NonNull TextView key,
      @NonNull TableRow row, @NonNull TextView value) {
    this.rootView = rootView;
    this.key = key;
    this.row = row;
    this.value = value;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoPaySetupSuccessDetailRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoPaySetupSuccessDetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auto_pay_setup_success_detail_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoPaySetupSuccessDetailRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.key;
      TextView key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      // The row comes from casting rootView, not from a lookup, because findChildViewById searches
      // only below the root and would never match the root itself; a root that is not a TableRow
      // fails here with ClassCastException.
      TableRow row = (TableRow) rootView;

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new AutoPaySetupSuccessDetailRowBinding((TableRow) rootView, key, row, value);
    }
    // id names key or value, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
