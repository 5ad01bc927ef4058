/*
 * Fills PaymentInfoViewBinding's three fields from the payment_info_view views and tracks whether
 * a rebind is pending. mapBindings gathers the ConstraintLayout root and the three listed children
 * into a four-slot array. The constructor hands them to the parent in its parameter order.
 * invalidateAll sets a dirty flag that executeBindings only resets, as there are no variables or
 * observed fields.
 */
package com.valsaro.payment.capture.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.payment.capture.R;

public class PaymentInfoViewBindingImpl extends PaymentInfoViewBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids map to slots 1 to 3; the root is not listed and fills slot 0.
        sViewsWithIds.put(R.id.edit_text_container, 1);
        sViewsWithIds.put(R.id.edit_text, 2);
        sViewsWithIds.put(R.id.cvv_a11y_view, 3);
    }

    public PaymentInfoViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public PaymentInfoViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the image first, so the slots are passed in reverse: 3, 2, then 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.valsaro.payment.capture.commons.ui.CustomEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The root gets no field of its own; its tag was cleared just above, and setRootTag now
        // ties this binding to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
