/*
 * Binds the layout list_item_pa_edit_installment, a ConstraintLayout holding installmentAmount,
 * installmentDate and installmentReadonlyAmount fields, each with a TextInputLayout, plus a
 * Barrier and a divider View. bind resolves all eight children in a fixed order and builds the
 * binding only if every one exists. The first missing child aborts the call with an exception that
 * names it. Both inflate overloads create the tree and pass its root to bind.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.payments.common.ui.ImeBackTextInputEditText;

/**
 * A ViewBinding for list_item_pa_edit_installment.xml
 */
public final class ListItemPaEditInstallmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The field is typed as ImeBackTextInputEditText, so the lookup result is assigned to that
     * subtype. A view of an unrelated class under this ID fails at the assignment with
     * ClassCastException.
     */
    @NonNull
    public final ImeBackTextInputEditText installmentAmount;

    @NonNull
    public final TextInputLayout installmentAmountLayout;

    /**
     * A ConstraintLayout Barrier is a helper view used in layout constraints. bind still requires
     * it to be present, like the other children.
     */
    @NonNull
    public final Barrier installmentBarrier;

    @NonNull
    public final TextInputEditText installmentDate;

    @NonNull
    public final TextInputLayout installmentDateLayout;

    @NonNull
    public final TextInputEditText installmentReadonlyAmount;

    @NonNull
    public final TextInputLayout installmentReadonlyAmountLayout;

    /**
     * Declared as a plain View, so any view class under item_divider satisfies bind.
     */
    @NonNull
    public final View itemDivider;

    /**
     * Every argument is stored as given and the constructor does no null checks, so callers other
     * than bind must supply all nine views themselves.
     */
    public ListItemPaEditInstallmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImeBackTextInputEditText installmentAmount,
            @NonNull TextInputLayout installmentAmountLayout, @NonNull Barrier installmentBarrier,
            @NonNull TextInputEditText installmentDate,
            @NonNull TextInputLayout installmentDateLayout,
            @NonNull TextInputEditText installmentReadonlyAmount,
            @NonNull TextInputLayout installmentReadonlyAmountLayout, @NonNull View itemDivider) {
        this.rootView = rootView;
        this.installmentAmount = installmentAmount;
        this.installmentAmountLayout = installmentAmountLayout;
        this.installmentBarrier = installmentBarrier;
        this.installmentDate = installmentDate;
        this.installmentDateLayout = installmentDateLayout;
        this.installmentReadonlyAmount = installmentReadonlyAmount;
        this.installmentReadonlyAmountLayout = installmentReadonlyAmountLayout;
        this.itemDivider = itemDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemPaEditInstallmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemPaEditInstallmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_pa_edit_installment, parent, false);
        // addView runs only when attachToParent is true, and parent must then be non-null. With
        // false, the caller receives a view that has no parent yet.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemPaEditInstallmentBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes the next ID into id before searching. Example: if the first four
        // lookups succeed and installment_date_layout is absent, id equals
        // R.id.installment_date_layout when the break runs. The remaining three IDs are then never
        // searched.
        missingId: {
            id = R.id.installment_amount;
            ImeBackTextInputEditText installmentAmount = ViewBindings.findChildViewById(rootView, id);
            if (installmentAmount == null) {
                break missingId;
            }

            id = R.id.installment_amount_layout;
            TextInputLayout installmentAmountLayout = ViewBindings.findChildViewById(rootView, id);
            if (installmentAmountLayout == null) {
                break missingId;
            }

            id = R.id.installment_barrier;
            Barrier installmentBarrier = ViewBindings.findChildViewById(rootView, id);
            if (installmentBarrier == null) {
                break missingId;
            }

            id = R.id.installment_date;
            TextInputEditText installmentDate = ViewBindings.findChildViewById(rootView, id);
            if (installmentDate == null) {
                break missingId;
            }

            id = R.id.installment_date_layout;
            TextInputLayout installmentDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (installmentDateLayout == null) {
                break missingId;
            }

            id = R.id.installment_readonly_amount;
            TextInputEditText installmentReadonlyAmount = ViewBindings.findChildViewById(rootView, id);
            if (installmentReadonlyAmount == null) {
                break missingId;
            }

            id = R.id.installment_readonly_amount_layout;
            TextInputLayout installmentReadonlyAmountLayout = ViewBindings.findChildViewById(rootView, id);
            if (installmentReadonlyAmountLayout == null) {
                break missingId;
            }

            // This is the last required view, and passing its check is the only way to reach the
            // return below.
            id = R.id.item_divider;
            View itemDivider = ViewBindings.findChildViewById(rootView, id);
            if (itemDivider == null) {
                break missingId;
            }

            // Constructor arguments follow the field order. The root cast throws
            // ClassCastException unless the top view is a ConstraintLayout.
            return new ListItemPaEditInstallmentBinding((ConstraintLayout) rootView,
                    installmentAmount, installmentAmountLayout, installmentBarrier, installmentDate,
                    installmentDateLayout, installmentReadonlyAmount, installmentReadonlyAmountLayout,
                    itemDivider);
        }
        // This line is reached only through a break, so id names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
