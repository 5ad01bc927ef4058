/*
 * Concrete binding for fragment_appointment_cancel. mapBindings fills five slots: slot 0 is the
 * root RelativeLayout and slots 1 to 4 hold the id-matched views. The constructor passes these to
 * the superclass in parameter order, not slot order. The binding has no variables and observes no
 * fields, so mDirtyFlags is its only state. invalidateAll sets it to 0x1 and executeBindings
 * clears it, both under synchronized(this).
 */
package com.valsaro.pr.mytmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pr.mytmobile.R;

public class FragmentAppointmentCancelBindingImpl extends FragmentAppointmentCancelBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here are the indices the constructor reads. In superclass order they
        // are cancelAppointmentBtn 3, cancelTitle 2, closeBtn 1 and rescheduleBtn 4.
        sViewsWithIds.put(R.id.close_btn, 1);
        sViewsWithIds.put(R.id.cancel_title, 2);
        sViewsWithIds.put(R.id.cancel_appointment_btn, 3);
        sViewsWithIds.put(R.id.reschedule_btn, 4);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public FragmentAppointmentCancelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four id-matched views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentAppointmentCancelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, which is consistent with
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's mapping tag, then ties this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding sets.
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
            // Resets under the lock so no pending work is reported afterwards.
            mDirtyFlags = 0;
        }
    }
}
