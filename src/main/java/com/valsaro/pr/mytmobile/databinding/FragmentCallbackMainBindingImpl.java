/*
 * Binds the callback main layout to an AppointmentOptionsViewModel. It keeps the etMobile text in
 * two-way sync with the view model's mPhoneNumber field, hides the required view when agentEmailId
 * holds an empty string, and sends clicks on schedule and scheduleCallNow to scheduleCall and
 * callUs. setCallViewModel, the field-change callbacks and invalidateAll record what changed as
 * bits in mDirtyFlags and then request a rebind. executeBindings takes and clears those bits under
 * the lock and updates only the views whose bits are set. Text typed into etMobile flows back
 * through mobileInverseListener, and clicks reach the view model through _internalCallbackOnClick.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.valsaro.pr.mytmobile.R;

/**
 * Implementing OnClickListener.Listener lets the wrapper listeners built in the constructor call
 * back into _internalCallbackOnClick, each with its own source id.
 */
public class FragmentCallbackMainBindingImpl extends FragmentCallbackMainBinding implements com.valsaro.pr.mytmobile.generated.callback.OnClickListener.Listener {

    /**
     * Null means the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are found by id and put in slots 5 to 10. Slots 0 to 4
        // hold the tagged views: the root in 0, etMobile in 1, required in 2, schedule in 3 and
        // scheduleCallNow in 4, as the constructor's casts show.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tmo_spinner, 5);
        sViewsWithIds.put(R.id.view3, 6);
        sViewsWithIds.put(R.id.title_text, 7);
        sViewsWithIds.put(R.id.description, 8);
        sViewsWithIds.put(R.id.view2, 9);
        sViewsWithIds.put(R.id.view5, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // click listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    /**
     * mCallback4 carries source id 2 and is attached to scheduleCallNow. mCallback3 carries source
     * id 1 and is attached to schedule. Both are attached only on the initial-binding pass.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    // listeners
    public InverseBindingListener mobileInverseListener = new InverseBindingListener() {
        // Runs whenever etMobile's text changes. It copies the text into viewModel.mPhoneNumber.
        // If the view model or the field is null, the edit is dropped and nothing is stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.mPhoneNumber.get()
            //         is viewModel.mPhoneNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etMobile);
            // localize variables for thread safety
            // viewModel
            com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.AppointmentOptionsViewModel viewModel = mCallViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mPhoneNumber
            androidx.databinding.ObservableField<java.lang.String> viewModelMPhoneNumber = null;
            // viewModel.mPhoneNumber != null
            boolean viewModelMPhoneNumberJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMPhoneNumber = viewModel.mPhoneNumber;

                viewModelMPhoneNumberJavaLangObjectNull = (viewModelMPhoneNumber) != (null);
                if (viewModelMPhoneNumberJavaLangObjectNull) {




                    // Setting the field fires its property callback, which reaches
                    // onPhoneNumberChanged, sets bit 0x2 and schedules a pass that re-reads the
                    // field.
                    viewModelMPhoneNumber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentCallbackMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an 11-slot array, indexes 0 to 10,
        // which the next constructor casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentCallbackMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding registers: id 0 is agentEmailId
        // and id 1 is mPhoneNumber, matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.valsaro.pr.mytmobile.analytics.AnalyticsButton) bindings[3]
            , (com.valsaro.pr.mytmobile.analytics.AnalyticsButton) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.valsaro.pr.androidcommon.ui.view.TmoLoadingView) bindings[5]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[10]
            );
        // Tags on these views were used by mapBindings to locate them. They are cleared once the
        // reference is held.
        this.etMobile.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.required.setTag(null);
        this.schedule.setTag(null);
        this.scheduleCallNow.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback4 = new com.valsaro.pr.mytmobile.generated.callback.OnClickListener(this, 2);
        // The ids 1 and 2 passed here must match the cases in _internalCallbackOnClick, or clicks
        // land in the wrong branch or none.
        mCallback3 = new com.valsaro.pr.mytmobile.generated.callback.OnClickListener(this, 1);
        // Runs last, after every view and listener field is assigned, so the first executeBindings
        // does a full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the initial-binding bit 0x8. Every mask executeBindings
                // tests (0xf, 0xd, 0xe and 0x8) includes 0x8, so every view is refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the only one this layout accepts. Any other id returns false, so the
        // caller can tell the variable does not belong here.
        if (4 == variableId) {
            setCallViewModel((com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.AppointmentOptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCallViewModel(@Nullable com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.AppointmentOptionsViewModel CallViewModel) {
        // The field is assigned before the bit is raised, so the pass sees the new model. Bit 0x4
        // lies in both 0xd and 0xe, so a new model refreshes both the required visibility and the
        // phone text.
        this.mCallViewModel = CallViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 for agentEmailId and 1 for
        // mPhoneNumber. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onAgentEmailChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onPhoneNumberChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onAgentEmailChanged(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        // Only fieldId 0, the whole-value change an ObservableField reports on set, marks the
        // field dirty. Other property ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPhoneNumberChanged(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means changes that arrive during this pass set fresh
        // bits and get a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String callViewModelMPhoneNumberGet = null;
        java.lang.String callViewModelAgentEmailIdGet = null;
        boolean callViewModelAgentEmailIdGetJavaLangStringEmpty = false;
        androidx.databinding.ObservableField<java.lang.String> callViewModelAgentEmailId = null;
        int callViewModelAgentEmailIdGetJavaLangObjectNullCallViewModelAgentEmailIdIsEmptyViewGONEViewVISIBLE = 0;
        boolean callViewModelAgentEmailIdGetJavaLangObjectNull = false;
        androidx.databinding.ObservableField<java.lang.String> callViewModelMPhoneNumber = null;
        com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.AppointmentOptionsViewModel callViewModel = mCallViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers the agentEmailId bit 0x1, the view model bit 0x4 and the initial bit 0x8.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (callViewModel != null) {
                        // read callViewModel.agentEmailId
                        callViewModelAgentEmailId = callViewModel.agentEmailId;
                    }
                    // Moves the change listener to the current agentEmailId field, or drops it
                    // when the field is null. Later set calls then reach onAgentEmailChanged.
                    updateRegistration(0, callViewModelAgentEmailId);


                    if (callViewModelAgentEmailId != null) {
                        // read callViewModel.agentEmailId.get()
                        callViewModelAgentEmailIdGet = callViewModelAgentEmailId.get();
                    }


                    // The flag stays false unless a non-null string is empty. A null email gives
                    // VISIBLE, "" gives GONE, and "abc" gives VISIBLE.
                    callViewModelAgentEmailIdGetJavaLangObjectNull = (callViewModelAgentEmailIdGet) != (null);
                    if (callViewModelAgentEmailIdGetJavaLangObjectNull) {


                        callViewModelAgentEmailIdGetJavaLangStringEmpty = callViewModelAgentEmailIdGet.isEmpty();
                    }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(callViewModelAgentEmailIdGetJavaLangStringEmpty) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // read callViewModel.agentEmailId.get().isEmpty() ? View.GONE : View.VISIBLE
                    callViewModelAgentEmailIdGetJavaLangObjectNullCallViewModelAgentEmailIdIsEmptyViewGONEViewVISIBLE = ((callViewModelAgentEmailIdGetJavaLangStringEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0xe covers the mPhoneNumber bit 0x2, the view model bit 0x4 and the initial bit 0x8.
            // Re-registering id 1 here keeps onPhoneNumberChanged tied to the current field.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (callViewModel != null) {
                        // read callViewModel.mPhoneNumber
                        callViewModelMPhoneNumber = callViewModel.mPhoneNumber;
                    }
                    updateRegistration(1, callViewModelMPhoneNumber);


                    if (callViewModelMPhoneNumber != null) {
                        // read callViewModel.mPhoneNumber.get()
                        callViewModelMPhoneNumberGet = callViewModelMPhoneNumber.get();
                    }
            }
        }
        // If the view model or its field is null, callViewModelMPhoneNumberGet stays null and that
        // null is what reaches setText.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMobile, callViewModelMPhoneNumberGet);
        }
        // The listeners do not depend on the model, because they read mCallViewModel when the
        // event fires, so they are attached only once, on the initial pass.
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the inverse listener is passed, so every text change in etMobile ends in
            // mobileInverseListener.onChange.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMobile, null, null, null, mobileInverseListener);
            this.schedule.setOnClickListener(mCallback3);
            this.scheduleCallNow.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Uses the value computed in the 0xd block above. Both blocks use the same mask, so
            // the value is always fresh when it is applied.
            this.required.setVisibility(callViewModelAgentEmailIdGetJavaLangObjectNullCallViewModelAgentEmailIdIsEmptyViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 comes from schedule and calls scheduleCall. Source 2 comes from scheduleCallNow
        // and calls callUs. A click made while no view model is set does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.AppointmentOptionsViewModel viewModel = mCallViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.scheduleCall(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.AppointmentOptionsViewModel viewModel = mCallViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.callUs(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callViewModel.agentEmailId
        flag 1 (0x2L): callViewModel.mPhoneNumber
        flag 2 (0x4L): callViewModel
        flag 3 (0x8L): initial binding
        flag 4 (0x10L): callViewModel.agentEmailId.get() not empty
        flag 5 (0x20L): callViewModel.agentEmailId.get() empty
    flag mapping end*/
}
