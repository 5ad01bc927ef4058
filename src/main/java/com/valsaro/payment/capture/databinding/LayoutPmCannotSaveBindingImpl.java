/*
 * Implements the cannot-save notice binding, which has no variables. The constructor maps the icon
 * and warning text by id into slots 1 and 2, takes the root container from slot 0, tags the root
 * and schedules a first pass. Binding then only clears the one-bit dirty flag.
 */
package com.valsaro.payment.capture.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutPmCannotSaveBindingImpl extends LayoutPmCannotSaveBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The icon maps to slot 1 and the warning text to slot 2. The root container is always
        // slot 0.
        sViewsWithIds.put(com.valsaro.payment.capture.R.id.icon, 1);
        sViewsWithIds.put(com.valsaro.payment.capture.R.id.warning_text, 2);
    }

    public LayoutPmCannotSaveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two id-mapped views, with no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public LayoutPmCannotSaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root container's tag after mapping, then setRootTag attaches this binding to
        // the root.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and executeBindings resets it to 0.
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
            // Returns true for every id, but no variable exists to store.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields there is nothing to observe, so this always returns false.
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // A binding pass has no expressions, so it only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
