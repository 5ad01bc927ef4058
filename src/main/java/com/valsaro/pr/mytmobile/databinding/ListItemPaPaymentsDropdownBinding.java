/*
 * Binds the layout list_item_pa_payments_dropdown, which consists of a single TextView. The
 * binding holds just that view, and inflate always finishes by handing the inflated root to bind.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsaro.pr.mytmobile.R;

/**
 * A ViewBinding for list_item_pa_payments_dropdown.xml
 */
public final class ListItemPaPaymentsDropdownBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public ListItemPaPaymentsDropdownBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemPaPaymentsDropdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemPaPaymentsDropdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the TextView itself even when a parent is supplied, so the
        // cast in bind applies to it and not to parent.
        View root = inflater.inflate(R.layout.list_item_pa_payments_dropdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemPaPaymentsDropdownBinding bind(@NonNull View rootView) {
        // A null view is rejected here with a message naming rootView. A view that is not a
        // TextView passes this check and fails at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ListItemPaPaymentsDropdownBinding((TextView) rootView);
    }
}
