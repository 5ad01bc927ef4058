/*
 * Concrete binding for bank_info_form that finds the four form views by id and keeps a single
 * dirty flag, but binds no variables or expressions. Construction maps the views into a five-slot
 * array, tags the root and marks the binding dirty. executeBindings then only clears the flag, so
 * hasPendingBindings returns false after the first pass.
 */
package com.valsaro.payment.capture.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.payment.capture.R;

public class BankInfoFormBindingImpl extends BankInfoFormBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the root, so the ids use 1
     * to 4; for example R.id.accountNumber lands in bindings[3], which the constructor casts to
     * AccountNumberView.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.routingNumber, 2);
        sViewsWithIds.put(R.id.accountNumber, 3);
        sViewsWithIds.put(R.id.nickname, 4);
    }

    public BankInfoFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and puts each listed view at its slot. It is given
        // 5 slots and null includes, because this layout has no nested binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public BankInfoFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.valsaro.payment.capture.authpay.bank.ui.AccountNumberView) bindings[3]
            , (com.valsaro.payment.capture.commons.ui.NameView) bindings[1]
            , (com.valsaro.payment.capture.commons.ui.NickNameView) bindings[4]
            , (com.valsaro.payment.capture.authpay.bank.ui.RoutingNumberView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used. The field's initial value of all ones is replaced here
                // during construction.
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
        // Returns true for every variable id, but no variable is stored or read.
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
