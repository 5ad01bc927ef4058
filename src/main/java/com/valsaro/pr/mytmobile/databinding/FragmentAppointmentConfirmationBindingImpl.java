/*
 * Concrete binding for fragment_appointment_confirmation. mapBindings fills twelve slots: slot 0
 * is the root ScrollView and slots 1 to 11 are views matched by id. The constructor rearranges
 * these slots into the superclass parameter order. The binding accepts one variable, the
 * StoreAppointmentViewModel, and observes no fields. Its only state is mDirtyFlags, which
 * invalidateAll sets to 0x2 and executeBindings clears under synchronized(this).
 */
package com.valsaro.pr.mytmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pr.mytmobile.R;

public class FragmentAppointmentConfirmationBindingImpl extends FragmentAppointmentConfirmationBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layout.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, right_guideline lands in slot 1 and reaches the superclass as
        // rightGuideline, its tenth view argument. add_to_calendar_btn lands in slot 11 and is the
        // first.
        sViewsWithIds.put(R.id.right_guideline, 1);
        sViewsWithIds.put(R.id.left_guideline, 2);
        sViewsWithIds.put(R.id.confirmation_title, 3);
        sViewsWithIds.put(R.id.reason, 4);
        sViewsWithIds.put(R.id.reason_divider, 5);
        sViewsWithIds.put(R.id.directions, 6);
        sViewsWithIds.put(R.id.directions_icon, 7);
        sViewsWithIds.put(R.id.directions_divider, 8);
        sViewsWithIds.put(R.id.sub_text, 9);
        sViewsWithIds.put(R.id.change_my_appointment_btn, 10);
        sViewsWithIds.put(R.id.add_to_calendar_btn, 11);
    }
    /**
     * -1L sets every bit so work is pending from the start; invalidateAll then replaces the value
     * with 0x2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.ScrollView rootScrollView;

    public FragmentAppointmentConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root ScrollView plus the eleven id-matched views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentAppointmentConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no field is observed, which is consistent with
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (com.valsaro.pr.mytmobile.analytics.AnalyticsButton) bindings[11]
            , (com.valsaro.pr.mytmobile.analytics.AnalyticsButton) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[8]
            , (com.valsaro.pr.mytmobile.analytics.AnalyticsIcon) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // Clears the tag that the mapping step read from the root, then setRootTag ties this
        // binding to it.
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only variable id 1 is accepted. Any other id returns false and leaves the model
        // unchanged.
        if (1 == variableId) {
            setStoreAppointmentViewModel((com.valsaro.pr.mytmobile.storelocator.store.appointment.StoreAppointmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStoreAppointmentViewModel(@Nullable com.valsaro.pr.mytmobile.storelocator.store.appointment.StoreAppointmentViewModel StoreAppointmentViewModel) {
        // Stores the model in the field that getStoreAppointmentViewModel returns.
        this.mStoreAppointmentViewModel = StoreAppointmentViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags inside the lock so a concurrent invalidateAll is either fully
            // before or fully after the reset.
            mDirtyFlags = 0;
        }
    }
}
