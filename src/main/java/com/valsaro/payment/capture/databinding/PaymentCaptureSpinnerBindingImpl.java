/*
 * Fills PaymentCaptureSpinnerBinding's fields from the payment_capture_spinner views and tracks
 * whether a rebind is pending. mapBindings uses the id table to gather the root and the spinner
 * into a two-slot array, and the constructor casts those slots into the parent. invalidateAll sets
 * a dirty flag, which executeBindings simply clears because no variables or observed fields exist
 * here.
 */
package com.valsaro.payment.capture.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.payment.capture.R;

public class PaymentCaptureSpinnerBindingImpl extends PaymentCaptureSpinnerBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the spinner is listed, in slot 1; the RelativeLayout root takes slot 0, which is
        // why the array size below is 2.
        sViewsWithIds.put(R.id.spinner, 1);
    }

    public PaymentCaptureSpinnerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public PaymentCaptureSpinnerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.valsaro.payment.capture.utils.PaymentCaptureSpinner) bindings[1]
            );
        // Clears the root's tag once mapping is done; setRootTag then links this binding to the
        // root view.
        this.layoutSpinner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Setting the flag first matters: hasPendingBindings reads it, and executeBindings resets
        // it to zero.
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
