/*
 * Concrete binding for dialog_delete_spm that nests a ButtonsBinding and keeps it in step with
 * this binding. At construction the included buttons layout and the two TextViews are mapped, and
 * the child binding is registered as contained. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to the child. A change reported by the child
 * with BR._all sets bit 0x1.
 */
package com.valsaro.payment.capture.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valsaro.payment.capture.BR;

public class DialogDeleteSpmBindingImpl extends DialogDeleteSpmBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array holds four slots: root 0, buttons 1, title 2, text 3. setIncludes says the
        // root (index 0) contains one include, tagged "buttons", whose binding goes to slot 1 and
        // is built from R.layout.buttons.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"buttons"},
            new int[] {1},
            new int[] {com.valsaro.payment.capture.R.layout.buttons});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valsaro.payment.capture.R.id.title, 2);
        sViewsWithIds.put(com.valsaro.payment.capture.R.id.text, 3);
    }

    public DialogDeleteSpmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing sIncludes makes mapBindings create the nested ButtonsBinding at slot 1 instead
        // of storing a plain view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public DialogDeleteSpmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 gives the child binding observable slot 0, which
        // onFieldChange uses.
        super(bindingComponent, root, 1
            , (com.valsaro.payment.capture.databinding.ButtonsBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Registers this as the container of buttons, so the child's rebind requests go through
        // this binding.
        setContainedBinding(this.buttons);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, which replaces any pending 0x1. The child is invalidated too, so a
                // full rebind covers both bindings.
                mDirtyFlags = 0x2L;
        }
        buttons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dialog counts as pending while its nested buttons binding still has work, even if this
        // binding's own flags are 0.
        if (buttons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child needs the same owner, or lifecycle-aware updates in the buttons layout would
        // not be tied to the dialog's lifecycle.
        buttons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the buttons binding, is observed; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeButtons((com.valsaro.payment.capture.databinding.ButtonsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtons(com.valsaro.payment.capture.databinding.ButtonsBinding buttons, int fieldId) {
        // Only a change of all fields (BR._all) marks the flag; for example, flags of 0x2 become
        // 0x3. Any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears this binding's flags first, then runs the child's pending bindings through
        // executeBindingsOn.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(buttons);
    }
    // dirty flags: 0x1L = buttons changed, 0x2L = full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
