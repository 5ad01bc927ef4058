/*
 * Pushes five LiveData values of a PushBioAuthenticationViewModel into the authentication screen:
 * a message and a title into two text views, a loading flag into the progress bar's visibility,
 * and two integers into the success and avatar image views. Each LiveData change, a new view model
 * or invalidateAll sets a bit in mDirtyFlags under synchronized(this) and requests a rebind.
 * executeBindings takes and clears the bits, re-reads only the values whose mask matches and
 * updates only those views. Bits 0 to 4 follow LiveData slots 0 to 4, bit 5 marks the view model
 * and bit 6 invalidateAll.
 */
package com.valsaro.pushhandlersdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.pushhandlersdk.BR;
import com.valsaro.pushhandlersdk.R;

public class PushBioAuthenticationFragmentBindingImpl extends PushBioAuthenticationFragmentBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 8 of the nine-slot bindings array hold views found by id; slots 0 to 5 are
        // the root and the five views updated in executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.Logo_tmob, 6);
        sViewsWithIds.put(R.id.rootView, 7);
        sViewsWithIds.put(R.id.logo, 8);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public PushBioAuthenticationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the bindings array size, indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public PushBioAuthenticationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of LiveData slots, ids 0 to 4, matching onFieldChange. Argument order
        // follows the superclass constructor, so bindings[6] becomes LogoTmob and bindings[3] the
        // title text view.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.avatarLogo.setTag(null);
        this.loginProgress.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.successIcon.setTag(null);
        this.textPinInfo.setTag(null);
        this.textPinInfoTitle.setTag(null);
        // Attaches this binding to the root view, then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x40 alone is enough because every view mask (0x61, 0x62, 0x64, 0x68,
                // 0x70) contains bit 6, so all five values are re-read.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a LiveData change not yet applied, means a rebind is
            // still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.pushBioViewModel is accepted; any other id returns false and changes nothing,
        // and a wrong type fails the cast.
        boolean variableSet = true;
        if (BR.pushBioViewModel == variableId) {
            setPushBioViewModel((com.valsaro.pushhandlersdk.viewmodel.PushBioAuthenticationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPushBioViewModel(@Nullable com.valsaro.pushhandlersdk.viewmodel.PushBioAuthenticationViewModel PushBioViewModel) {
        this.mPushBioViewModel = PushBioViewModel;
        synchronized(this) {
            // Bit 5 (0x20) is in every view mask, so a new view model, or null, re-reads and
            // re-registers all five LiveData; with null, texts become null, loading false and
            // icons 0.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.pushBioViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 message, 1 loading, 2 title, 3 check icon, 4 icon, as passed to
        // updateLiveDataRegistration; each handler sets the bit with its slot's number.
        switch (localFieldId) {
            case 0 :
                return onTextPinInfoChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onLoadingChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onTextPinInfoTitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onSuccessIconChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onAvatarLogoChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onTextPinInfoChanged(androidx.lifecycle.LiveData<java.lang.String> LiveData, int fieldId) {
        switch (fieldId) {
            // Only BR._all, the id a LiveData change arrives with, sets the bit; other ids return
            // false without marking the binding. The four handlers below work the same way.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onLoadingChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onTextPinInfoTitleChanged(androidx.lifecycle.LiveData<java.lang.String> LiveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onSuccessIconChanged(androidx.lifecycle.LiveData<java.lang.Integer> LiveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onAvatarLogoChanged(androidx.lifecycle.LiveData<java.lang.Integer> LiveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the pending bits under the lock, so a change that arrives
            // during this pass sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults are the values used for a null view model or a null LiveData: null text, false
        // loading and 0 for both icons.
        java.lang.String textPinInfoLiveDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> pushBioViewModelTextPinInfoLiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> pushBioViewModelTextPinInfoTitleLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> loadingLiveData = null;
        int avatarLogoLiveDataGetValueAndroidxDatabindingViewDataBindingSafeUnboxIntegerAvatarLogoGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> pushBioViewModelAvatarLogoLiveData = null;
        int successIconLiveDataGetValueAndroidxDatabindingViewDataBindingSafeUnboxIntegerSuccessIconGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> successIconLiveData = null;
        java.lang.Integer successIconLiveDataGetValue = null;
        boolean loadingLiveDataGetValue = false;
        java.lang.Integer avatarLogoLiveDataGetValue = null;
        int pushBioViewModelIsLoadingLoginProgressAndroidxDatabindingViewDataBindingGONEVISIBLE = 0;
        java.lang.Boolean loadingLiveDataGetValue1 = null;
        java.lang.String textPinInfoTitleLiveDataGetValue = null;
        com.valsaro.pushhandlersdk.viewmodel.PushBioAuthenticationViewModel pushBioViewModel = mPushBioViewModel;

        // 0x7f covers bits 0 to 6; each inner block then tests its own slot's bit together with
        // 0x60, the view model and invalidate bits.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: only the message LiveData changed, so dirtyFlags is 0x1; 0x1 & 0x61 matches
            // here while 0x62, 0x64, 0x68 and 0x70 do not, so only textPinInfo is re-read and
            // rewritten.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (pushBioViewModel != null) {
                        // read pushBioViewModel.getMessageData()
                        pushBioViewModelTextPinInfoLiveData = pushBioViewModel.getMessageData();
                    }
                    // Observes the message LiveData under slot 0, replacing whatever was observed
                    // there; null leaves the slot unobserved.
                    updateLiveDataRegistration(0, pushBioViewModelTextPinInfoLiveData);


                    if (pushBioViewModelTextPinInfoLiveData != null) {
                        // read pushBioViewModel.getMessageData().getValue()
                        textPinInfoLiveDataGetValue = pushBioViewModelTextPinInfoLiveData.getValue();
                    }
            }
            // A null loading value unboxes to false, so the progress bar is hidden until the view
            // model reports true.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (pushBioViewModel != null) {
                        // read pushBioViewModel.getLoadingData()
                        loadingLiveData = pushBioViewModel.getLoadingData();
                    }
                    updateLiveDataRegistration(1, loadingLiveData);


                    if (loadingLiveData != null) {
                        // read pushBioViewModel.getLoadingData().getValue()
                        loadingLiveDataGetValue1 = loadingLiveData.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(pushBioViewModel.getLoadingData().getValue())
                    loadingLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(loadingLiveDataGetValue1);
                if((dirtyFlags & 0x62L) != 0) {
                    if(loadingLiveDataGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(pushBioViewModel.getLoadingData().getValue()) ? View.VISIBLE : View.GONE
                    pushBioViewModelIsLoadingLoginProgressAndroidxDatabindingViewDataBindingGONEVISIBLE = ((loadingLiveDataGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The title LiveData goes to textPinInfoTitle; a null value clears it.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (pushBioViewModel != null) {
                        // read pushBioViewModel.getTitleData()
                        pushBioViewModelTextPinInfoTitleLiveData = pushBioViewModel.getTitleData();
                    }
                    updateLiveDataRegistration(2, pushBioViewModelTextPinInfoTitleLiveData);


                    if (pushBioViewModelTextPinInfoTitleLiveData != null) {
                        // read pushBioViewModel.getTitleData().getValue()
                        textPinInfoTitleLiveDataGetValue = pushBioViewModelTextPinInfoTitleLiveData.getValue();
                    }
            }
            // safeUnbox turns a null Integer into 0, so a missing check-icon value still reaches
            // the adapter, as 0; the avatar icon below is handled the same way.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (pushBioViewModel != null) {
                        // read pushBioViewModel.getCheckIconData()
                        successIconLiveData = pushBioViewModel.getCheckIconData();
                    }
                    updateLiveDataRegistration(3, successIconLiveData);


                    if (successIconLiveData != null) {
                        // read pushBioViewModel.getCheckIconData().getValue()
                        successIconLiveDataGetValue = successIconLiveData.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(pushBioViewModel.getCheckIconData().getValue())
                    successIconLiveDataGetValueAndroidxDatabindingViewDataBindingSafeUnboxIntegerSuccessIconGetValue = androidx.databinding.ViewDataBinding.safeUnbox(successIconLiveDataGetValue);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (pushBioViewModel != null) {
                        // read pushBioViewModel.getIconData()
                        pushBioViewModelAvatarLogoLiveData = pushBioViewModel.getIconData();
                    }
                    updateLiveDataRegistration(4, pushBioViewModelAvatarLogoLiveData);


                    if (pushBioViewModelAvatarLogoLiveData != null) {
                        // read pushBioViewModel.getIconData().getValue()
                        avatarLogoLiveDataGetValue = pushBioViewModelAvatarLogoLiveData.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(pushBioViewModel.getIconData().getValue())
                    avatarLogoLiveDataGetValueAndroidxDatabindingViewDataBindingSafeUnboxIntegerAvatarLogoGetValue = androidx.databinding.ViewDataBinding.safeUnbox(avatarLogoLiveDataGetValue);
            }
        }
        // Image resources go through DataBindingAdapters.setImageResource with the unboxed
        // integer, for the avatar under mask 0x70 and the success icon under 0x68.
        if ((dirtyFlags & 0x70L) != 0) {

            com.valsaro.pushhandlersdk.DataBindingAdapters.setImageResource(this.avatarLogo, avatarLogoLiveDataGetValueAndroidxDatabindingViewDataBindingSafeUnboxIntegerAvatarLogoGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // loginProgress is VISIBLE while the loading value is true and GONE when it is false
            // or null.
            this.loginProgress.setVisibility(pushBioViewModelIsLoadingLoginProgressAndroidxDatabindingViewDataBindingGONEVISIBLE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.valsaro.pushhandlersdk.DataBindingAdapters.setImageResource(this.successIcon, successIconLiveDataGetValueAndroidxDatabindingViewDataBindingSafeUnboxIntegerSuccessIconGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged; a
            // null message clears it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPinInfo, textPinInfoLiveDataGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Written only when the title, the view model or invalidate bit is set, so message or
            // icon changes never touch the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPinInfoTitle, textPinInfoTitleLiveDataGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pushBioViewModel.textPinInfo
        flag 1 (0x2L): pushBioViewModel.loading
        flag 2 (0x4L): pushBioViewModel.textPinInfoTitle
        flag 3 (0x8L): pushBioViewModel.successIcon
        flag 4 (0x10L): pushBioViewModel.avatarLogo
        flag 5 (0x20L): pushBioViewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): pushBioViewModel.loading ? View.VISIBLE : View.GONE
        flag 8 (0x100L): pushBioViewModel.loading ? View.VISIBLE : View.GONE
    flag mapping end*/
}
