/*
 * Binds the callback result layout to a CallSuccessViewModel. It keeps the scheduledTime text in
 * two-way sync with the model's time field and sends clicks on cancel, cancelChange and done to
 * the model's cancel, cancelChange and done methods. State changes are recorded as three bits in
 * mDirtyFlags: 0x1 for the time field, 0x2 for the model and 0x4 for the initial binding.
 * executeBindings takes and clears these bits and applies only the affected updates. Edits to
 * scheduledTime flow back through scheduledTimeandroidTextAttrChanged, and clicks are routed by
 * source id in _internalCallbackOnClick.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.valsaro.pr.mytmobile.R;

/**
 * Implementing OnClickListener.Listener lets the three wrapper listeners call
 * _internalCallbackOnClick with their source ids.
 */
public class FragmentCallbackResultBindingImpl extends FragmentCallbackResultBinding implements com.valsaro.pr.mytmobile.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id fill slots 5 to 9. The tagged slots are the root in 0, scheduledTime
        // in 1, cancelChange in 2, cancel in 3 and done in 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tmo_spinner, 5);
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.status, 7);
        sViewsWithIds.put(R.id.tv_misscall, 8);
        sViewsWithIds.put(R.id.view5, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // click listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback8;
    /**
     * mCallback7 carries source id 1 and is attached to cancelChange. mCallback6 carries id 2 and
     * goes to cancel. mCallback8 carries id 3 and goes to done.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    // listeners
    public InverseBindingListener scheduledTimeandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the current scheduledTime text into viewModel.time. If the model or the field is
        // null, the text is not stored. Setting the field notifies onTimeChanged, which sets bit
        // 0x1.
        @Override
        public void onChange() {
            // Inverse of viewModel.time.get()
            //         is viewModel.time.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(scheduledTime);
            // localize variables for thread safety
            // viewModel
            com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.CallSuccessViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.time
            androidx.databinding.ObservableField<java.lang.String> viewModelTime = null;
            // viewModel.time != null
            boolean viewModelTimeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTime = viewModel.time;

                viewModelTimeJavaLangObjectNull = (viewModelTime) != (null);
                if (viewModelTimeJavaLangObjectNull) {




                    viewModelTime.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentCallbackResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 9 give mapBindings a 10-entry array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentCallbackResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable field registered under id 0, the view model's time.
        super(bindingComponent, root, 1
            , (com.valsaro.pr.mytmobile.analytics.AnalyticsButton) bindings[3]
            , (com.valsaro.pr.mytmobile.analytics.AnalyticsButton) bindings[2]
            , (com.valsaro.pr.mytmobile.analytics.AnalyticsButton) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (com.valsaro.pr.androidcommon.ui.view.TmoLoadingView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            );
        this.cancel.setTag(null);
        this.cancelChange.setTag(null);
        this.done.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scheduledTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.valsaro.pr.mytmobile.generated.callback.OnClickListener(this, 3);
        mCallback7 = new com.valsaro.pr.mytmobile.generated.callback.OnClickListener(this, 1);
        mCallback6 = new com.valsaro.pr.mytmobile.generated.callback.OnClickListener(this, 2);
        // Runs last, so the first pass sees every view and listener field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the initial bit 0x4. It lies in both masks executeBindings tests
                // (0x7 and 0x4), so the first pass reads time and attaches the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 14 is the only one accepted here. Any other id returns false.
        if (14 == variableId) {
            setViewModel((com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.CallSuccessViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.CallSuccessViewModel ViewModel) {
        // Bit 0x2 lies in 0x7 but not in 0x4. A new model therefore re-reads time without
        // re-attaching the listeners.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the only registered field. Any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onTimeChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onTimeChanged(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        // fieldId 0 is the whole-value change a set on the field reports. Other property ids leave
        // the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock lets changes made during the pass raise new bits for a later
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTimeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTime = null;
        com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.CallSuccessViewModel viewModel = mViewModel;

        // For example, a setViewModel leaves dirtyFlags at 0x2, and 0x2 & 0x7 is non-zero, so time
        // is re-registered and re-read.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.time
                    viewModelTime = viewModel.time;
                }
                // Moves the change listener onto the current time field, or drops it when that
                // field is null, so onTimeChanged follows the model in use.
                updateRegistration(0, viewModelTime);


                if (viewModelTime != null) {
                    // read viewModel.time.get()
                    viewModelTimeGet = viewModelTime.get();
                }
        }
        // The click listeners and the text watcher read mViewModel when an event fires, so they
        // are set only on the initial pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cancel.setOnClickListener(mCallback6);
            this.cancelChange.setOnClickListener(mCallback7);
            this.done.setOnClickListener(mCallback8);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.scheduledTime, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, scheduledTimeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // If the model or time is null, null is passed as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scheduledTime, viewModelTimeGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 3 calls done, 1 calls cancelChange and 2 calls cancel. A click made with no view
        // model set is ignored.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.CallSuccessViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.done(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.CallSuccessViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.cancelChange(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.CallSuccessViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.cancel(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.time
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): initial binding
    flag mapping end*/
}
