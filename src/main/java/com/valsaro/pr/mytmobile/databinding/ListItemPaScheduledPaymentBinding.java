/*
 * Binds the layout list_item_pa_scheduled_payment, a ConstraintLayout with six children: two plain
 * Views (dateAccessibilityOverlay and divider) and four TextViews (dueDate, paymentAmount,
 * paymentNumber, statusMessage). bind checks them one by one and returns a binding only when all
 * six are present; otherwise it throws an exception naming the first absent ID. Both inflate
 * overloads route through bind.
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
 * A ViewBinding for list_item_pa_scheduled_payment.xml
 */
public final class ListItemPaScheduledPaymentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Declared as View, so the lookup accepts any view class under date_accessibility_overlay.
     */
    @NonNull
    public final View dateAccessibilityOverlay;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView dueDate;

    @NonNull
    public final TextView paymentAmount;

    @NonNull
    public final TextView paymentNumber;

    @NonNull
    public final TextView statusMessage;

    /**
     * Fields are assigned directly from the arguments with no checks; bind is the path that
     * ensures none of them is null.
     */
    public ListItemPaScheduledPaymentBinding(@NonNull ConstraintLayout rootView,
            @NonNull View dateAccessibilityOverlay, @NonNull View divider,
            @NonNull TextView dueDate, @NonNull TextView paymentAmount,
            @NonNull TextView paymentNumber, @NonNull TextView statusMessage) {
        this.rootView = rootView;
        this.dateAccessibilityOverlay = dateAccessibilityOverlay;
        this.divider = divider;
        this.dueDate = dueDate;
        this.paymentAmount = paymentAmount;
        this.paymentNumber = paymentNumber;
        this.statusMessage = statusMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemPaScheduledPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemPaScheduledPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_pa_scheduled_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemPaScheduledPaymentBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block has a single exit for failure. id is overwritten before each lookup,
        // and the first null result breaks to the shared throw, leaving the failing ID in id.
        missingId: {
            id = R.id.date_accessibility_overlay;
            View dateAccessibilityOverlay = ViewBindings.findChildViewById(rootView, id);
            if (dateAccessibilityOverlay == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.due_date;
            TextView dueDate = ViewBindings.findChildViewById(rootView, id);
            if (dueDate == null) {
                break missingId;
            }

            id = R.id.payment_amount;
            TextView paymentAmount = ViewBindings.findChildViewById(rootView, id);
            if (paymentAmount == null) {
                break missingId;
            }

            id = R.id.payment_number;
            TextView paymentNumber = ViewBindings.findChildViewById(rootView, id);
            if (paymentNumber == null) {
                break missingId;
            }

            // statusMessage is checked last. Example: if both status_message and due_date are
            // missing, the exception names due_date, the earlier one.
            id = R.id.status_message;
            TextView statusMessage = ViewBindings.findChildViewById(rootView, id);
            if (statusMessage == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here, after all lookups, so a wrong root type
            // shows up only once every child has been found.
            return new ListItemPaScheduledPaymentBinding((ConstraintLayout) rootView,
                    dateAccessibilityOverlay, divider, dueDate, paymentAmount, paymentNumber,
                    statusMessage);
        }
        // getResourceName converts the integer ID back to its package:type/entry form for the
        // message. It throws Resources.NotFoundException if the ID is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
