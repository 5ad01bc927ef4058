/*
 * Binds the layout list_item_pa_scheduled_payment_total, a ConstraintLayout with totalAmount and
 * totalLabel TextViews. inflate builds the tree and passes its root to bind. bind looks up both
 * TextViews and either returns a binding that holds the root and the two children or throws if
 * either is missing.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

/**
 * A ViewBinding for list_item_pa_scheduled_payment_total.xml
 */
public final class ListItemPaScheduledPaymentTotalBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView totalAmount;

    @NonNull
    public final TextView totalLabel;

    public ListItemPaScheduledPaymentTotalBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView totalAmount, @NonNull TextView totalLabel) {
        this.rootView = rootView;
        this.totalAmount = totalAmount;
        this.totalLabel = totalLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemPaScheduledPaymentTotalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemPaScheduledPaymentTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with false so the ConstraintLayout root, not parent, comes back. addView then
        // attaches it only when asked.
        View root = inflater.inflate(R.layout.list_item_pa_scheduled_payment_total, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemPaScheduledPaymentTotalBinding bind(@NonNull View rootView) {
        int id;
        // total_amount is searched before total_label, so if both are missing the thrown message
        // names total_amount.
        missingId: {
            id = R.id.total_amount;
            TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
            if (totalAmount == null) {
                break missingId;
            }

            id = R.id.total_label;
            TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
            if (totalLabel == null) {
                break missingId;
            }

            // Reached only when both TextViews were found; a root that is not a ConstraintLayout
            // throws ClassCastException.
            return new ListItemPaScheduledPaymentTotalBinding((ConstraintLayout) rootView,
                    totalAmount, totalLabel);
        }
        // Failure ends in a NullPointerException instead of a null return, so callers never
        // receive a partly filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
