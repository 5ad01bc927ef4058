/*
 * Implements FragmentStoreAppointmentBinding by having mapBindings walk the inflated tree once and
 * collect the views into a six-slot array. The second constructor then casts those slots into the
 * parent's fields and keeps slot 0 as the LinearLayout root. A single mDirtyFlags value, guarded
 * by synchronizing on this object, tracks whether a rebind is outstanding. invalidateAll sets it,
 * executeBindings clears it, and setVariable routes one variable id to the typed setter.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.timeslot.StoreAppointmentSelectTimeViewModel;

public class FragmentStoreAppointmentBindingImpl extends FragmentStoreAppointmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indexes the second constructor reads, for example
        // tmo_spinner in slot 1 becomes tmoSpinner.
        sViewsWithIds.put(R.id.tmo_spinner, 1);
        sViewsWithIds.put(R.id.store_appointment_textview_name, 2);
        sViewsWithIds.put(R.id.store_appointment_recyclerview_date, 3);
        sViewsWithIds.put(R.id.store_appointment_scrollview_time, 4);
        sViewsWithIds.put(R.id.store_appointment_layout_time, 5);
    }
    /**
     * Starts with all bits set until invalidateAll in the constructor replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentStoreAppointmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 6 covers the root in slot 0 plus the five ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentStoreAppointmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.valsaro.pr.mytmobile.utils.TmoSpinner) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Posts a rebind request, and executeBindings later resets the flags to zero.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setStoreAppointmentSelectTimeViewModel(@Nullable StoreAppointmentSelectTimeViewModel StoreAppointmentSelectTimeViewModel) {
        this.mStoreAppointmentSelectTimeViewModel = StoreAppointmentSelectTimeViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
          // Any other variableId leaves the model untouched and returns false.
          if (7 == variableId) {
            setStoreAppointmentSelectTimeViewModel((StoreAppointmentSelectTimeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Reset under the lock, so a concurrent hasPendingBindings sees either the old or the
            // new value, never a partial write.
            mDirtyFlags = 0;
        }
    }
}
