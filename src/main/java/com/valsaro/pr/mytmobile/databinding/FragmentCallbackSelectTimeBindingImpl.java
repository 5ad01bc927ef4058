/*
 * Binds the callback time-selection layout to a SelectTimeViewModel and two ArrayAdapters. Each
 * setter or observed-field change only sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, rereads only the affected values, and pushes
 * them into the mobile EditText and the date and time spinners. User edits flow back through three
 * InverseBindingListener fields, which copy the EditText text or a spinner selection into the
 * matching ObservableField. The time value is the static SelectTimeViewModel.mEtTime, not a field
 * of the current view model. Clicks on findTime, cancel and confirm reach _internalCallbackOnClick
 * through OnClickListener wrappers carrying source ids 1, 2 and 3.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that each click wrapper created in the constructor calls
 * back into _internalCallbackOnClick with its own source id.
 */
public class FragmentCallbackSelectTimeBindingImpl extends FragmentCallbackSelectTimeBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @Nullable
    public final android.view.View.OnClickListener findTimeCallback;
    @Nullable
    public final android.view.View.OnClickListener confirmCallback;
    @Nullable
    public final android.view.View.OnClickListener cancelCallback;

    static {
        sViewsWithIds.put(R.id.tmo_spinner, 7);
        sViewsWithIds.put(R.id.scroll_view, 8);
        sViewsWithIds.put(R.id.constraintLayout, 9);
        sViewsWithIds.put(R.id.view3, 10);
        sViewsWithIds.put(R.id.textView2, 11);
        sViewsWithIds.put(R.id.view2, 12);
        sViewsWithIds.put(R.id.view4, 13);
        sViewsWithIds.put(R.id.selection_list, 14);
        sViewsWithIds.put(R.id.bottom_layout, 15);
        sViewsWithIds.put(R.id.view5, 16);
    }

    public FragmentCallbackSelectTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 17-slot array; slot 0 is the root
        // RelativeLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragmentCallbackSelectTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: 0 for the date field, 1 for the mobile
        // number and 2 for the time field. It must match the registration slots used in
        // executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[15]
            , (com.valsaro.pr.mytmobile.analytics.AnalyticsButton) bindings[5]
            , (com.valsaro.pr.mytmobile.analytics.AnalyticsButton) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.EditText) bindings[1]
            , (com.valsaro.pr.mytmobile.analytics.AnalyticsButton) bindings[4]
            , (android.widget.ScrollView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[2]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (com.valsaro.pr.androidcommon.ui.view.TmoLoadingView) bindings[7]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[16]
            );
        // Clears the tags on the bound views once mapBindings has found them through those tags.
        this.cancel.setTag(null);
        this.confirm.setTag(null);
        this.etMobile.setTag(null);
        this.findTime.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.spinnerDate.setTag(null);
        this.spinnerTime.setTag(null);
        // Links the root view to this binding so that the library's bind and getBinding lookups
        // can find it later.
        setRootTag(root);
        // The click wrappers are created before invalidateAll, so the first executeBindings pass
        // has them ready to attach.
        findTimeCallback = new OnClickListener(this, 1);
        confirmCallback = new OnClickListener(this, 3);
        cancelCallback = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x40, and every mask tested in executeBindings includes it (0x44,
                // 0x63, 0x61, 0x62, 0x48, 0x50). A full invalidation therefore refreshes every
                // view, and it also runs the 0x40-only block that attaches the listeners.
                mDirtyFlags = 0x40L;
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
        if (8 == variableId) {
            setDateAdapter((android.widget.ArrayAdapter) variable);
        }
        else if (13 == variableId) {
            setTimeAdapter((android.widget.ArrayAdapter) variable);
        }
        else if (14 == variableId) {
            setViewModel((com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.SelectTimeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDateAdapter(@Nullable android.widget.ArrayAdapter DateAdapter) {
        // Stores the adapter and marks bit 0x8. Only the 0x48 block uses that bit, so the next
        // pass just sets the adapter on spinnerDate.
        this.mDateAdapter = DateAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setTimeAdapter(@Nullable android.widget.ArrayAdapter TimeAdapter) {
        // Bit 0x10 reaches only the 0x50 block, which sets the adapter on spinnerTime.
        this.mTimeAdapter = TimeAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.SelectTimeViewModel ViewModel) {
        // Bit 0x20 lies inside masks 0x63, 0x61 and 0x62, so a new view model makes the next pass
        // reread its date and mobile-number fields. The 0x44 time block does not include this bit,
        // because that field is static.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDateChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onMobileNumberChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onTimeChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onMobileNumberChanged(androidx.databinding.ObservableField<java.lang.String> mobileNumber, int fieldId) {
        // Only fieldId 0 marks the field dirty; any other id sets no bit and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 triggers the 0x62 block, which rereads the number and calls setText
                    // on etMobile.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onDateChanged(androidx.databinding.ObservableField<java.lang.String> mEtDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 triggers the 0x61 block, which rereads the date and calls setOpt on
                    // spinnerDate.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTimeChanged(androidx.databinding.ObservableField<java.lang.String> mEtTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 triggers the 0x44 block, which rereads the static time field and
                    // calls setOpt on spinnerTime.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A change that arrives while the
        // views are being updated then sets fresh bits for another pass and is not wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.widget.ArrayAdapter dateAdapter = mDateAdapter;
        java.lang.String mobileNumberMobileNumber = null;
        java.lang.String dateTextFieldMEtDate = null;
        android.widget.ArrayAdapter timeAdapter = mTimeAdapter;
        com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.SelectTimeViewModel viewModel = mViewModel;
        java.lang.String mEtTimeGet = null;
        androidx.databinding.ObservableField<java.lang.String> mobileNumber = null;
        androidx.databinding.ObservableField<java.lang.String> mEtDate = null;
        androidx.databinding.ObservableField<java.lang.String> mEtTime = null;

        // The static field is read without checking viewModel, so the time spinner still updates
        // while no view model is set. Registration slot 2 keeps watching that field for later
        // changes.
        if ((dirtyFlags & 0x44L) != 0) {
                // read SelectTimeViewModel.mEtTime
                mEtTime = com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.SelectTimeViewModel.mEtTime;
                updateRegistration(2, mEtTime);


                if (mEtTime != null) {
                    // read SelectTimeViewModel.mEtTime.get()
                    mEtTimeGet = mEtTime.get();
                }
        }
        // 0x63 is the union of the date mask 0x61 and the mobile mask 0x62. For example, flags 0x2
        // enter this block, skip the date part (0x61 & 0x2 is 0) and reread only the mobile
        // number.
        if ((dirtyFlags & 0x63L) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                        // With a null view model, mEtDate stays null, slot 0 is registered with
                        // null, and dateTextFieldMEtDate stays null, which then reaches setOpt.
                        if (viewModel != null) {
                            // read viewModel.mEtDate
                            mEtDate = viewModel.mEtDate;
                        }
                        updateRegistration(0, mEtDate);


                        if (mEtDate != null) {
                            // read viewModel.mEtDate.get()
                            dateTextFieldMEtDate = mEtDate.get();
                        }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                        // The same null handling applies here: with no view model, null is
                        // registered in slot 1 and null text goes to etMobile.
                        if (viewModel != null) {
                            // read viewModel.mobileNumber
                            mobileNumber = viewModel.getMobileNumber();
                        }
                        updateRegistration(1, mobileNumber);


                        if (mobileNumber != null) {
                            // read viewModel.mobileNumber.get()
                            mobileNumberMobileNumber = mobileNumber.get();
                        }
            }
        }

        // Runs only on a full invalidation, so the click listeners and the text watcher are
        // attached once and not on every data change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.cancel.setOnClickListener(cancelCallback);
            this.confirm.setOnClickListener(confirmCallback);
            // Passes null for the before, on and after callbacks and mobileNumberChangeListener as
            // the inverse listener, so etMobile's text changes trigger only the copy back into the
            // view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMobile, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobileNumberChangeListener);
            this.findTime.setOnClickListener(findTimeCallback);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMobile, mobileNumberMobileNumber);
        }
        // In each pass, each spinner's adapter is set before its setOpt call. When both bits
        // arrive together, setOpt therefore works on the spinner with its new adapter already in
        // place.
        if ((dirtyFlags & 0x48L) != 0) {

            this.spinnerDate.setAdapter(dateAdapter);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // dateChangeListener is passed along with the value so that setOpt can report
            // selection changes back through it.
            com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.SelectTimeViewModel.setOpt(this.spinnerDate, dateTextFieldMEtDate, dateChangeListener);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.spinnerTime.setAdapter(timeAdapter);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.SelectTimeViewModel.setOpt(this.spinnerTime, mEtTimeGet, timeChangeListener);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.SelectTimeViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.findTime(callbackArg_0);
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.SelectTimeViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.confirm(callbackArg_0);
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.SelectTimeViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.cancel(callbackArg_0);
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    public InverseBindingListener mobileNumberChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mobileNumber: copies the text of etMobile back
            java.lang.String mobileNumberMobileNumber = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etMobile);
            // viewModel
            com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.SelectTimeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mobileNumber != null
            boolean viewModelMobileNumberJavaLangObjectNull = false;
            // viewModel.mobileNumber
            androidx.databinding.ObservableField<java.lang.String> viewModelMobileNumber = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // read viewModel.mobileNumber
                viewModelMobileNumber = viewModel.getMobileNumber();

                viewModelMobileNumberJavaLangObjectNull = (viewModelMobileNumber) != (null);
                if (viewModelMobileNumberJavaLangObjectNull) {

                    viewModelMobileNumber.set(((java.lang.String) (mobileNumberMobileNumber)));
                }
            }
        }
    };
    /**
     * Reads spinnerDate's selection through SelectTimeViewModel.getOpt and writes it into
     * viewModel.mEtDate. A null view model or field drops the value.
     */
    public InverseBindingListener dateChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mEtDate: copies the selection of spinnerDate back
            java.lang.String dateTextFieldGetOptSpinnerDate = com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.SelectTimeViewModel.getOpt(spinnerDate);
            // viewModel
            com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.SelectTimeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mEtDate != null
            boolean viewModelMEtDateJavaLangObjectNull = false;
            // viewModel.mEtDate
            androidx.databinding.ObservableField<java.lang.String> viewModelMEtDate = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // read viewModel.mEtDate
                viewModelMEtDate = viewModel.mEtDate;

                viewModelMEtDateJavaLangObjectNull = (viewModelMEtDate) != (null);
                if (viewModelMEtDateJavaLangObjectNull) {

                    viewModelMEtDate.set(((java.lang.String) (dateTextFieldGetOptSpinnerDate)));
                }
            }
        }
    };
    /**
     * Reads spinnerTime's selection and writes it into the static SelectTimeViewModel.mEtTime. It
     * checks only that field for null, not the view model.
     */
    public InverseBindingListener timeChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of SelectTimeViewModel.mEtTime: copies the selection of spinnerTime back
            java.lang.String timeTextFieldGetOptSpinnerTime = com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.SelectTimeViewModel.getOpt(spinnerTime);
            // viewModel
            com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.SelectTimeViewModel viewModel = mViewModel;
            // SelectTimeViewModel.mEtTime
            androidx.databinding.ObservableField<java.lang.String> viewModelMEtTime = com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.SelectTimeViewModel.mEtTime;
            // SelectTimeViewModel.mEtTime != null
            boolean viewModelMEtTimeJavaLangObjectNull = false;


            viewModelMEtTimeJavaLangObjectNull = (viewModelMEtTime) != (null);
            if (viewModelMEtTimeJavaLangObjectNull) {


                viewModelMEtTime.set(((java.lang.String) (timeTextFieldGetOptSpinnerTime)));
            }
        }
    };
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mEtDate
        flag 1 (0x2L): viewModel.mobileNumber
        flag 2 (0x4L): viewModel.mEtTime
        flag 3 (0x8L): dateAdapter
        flag 4 (0x10L): timeAdapter
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
