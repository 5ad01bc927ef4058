/*
 * Keeps the views of a confirmation screen in step with a PushBioConfirmationViewModel by
 * observing three of its LiveData values: a loading flag, a location and a timestamp string.
 * Setting the view model, calling invalidateAll, or a change in any observed LiveData sets a bit
 * in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits,
 * re-reads only the affected values and updates only the affected views. After a full bind,
 * groupLoading shows while loading and groupConfirmation, groupLocation and groupTime are hidden.
 * When not loading, the location and time groups appear only if their value is non-null. Every
 * access to mDirtyFlags is guarded by synchronized(this).
 */
package com.valsaro.pushhandlersdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.pushhandlersdk.BR;
import com.valsaro.pushhandlersdk.R;

public class FragmentPushBioConfirmationBindingImpl extends FragmentPushBioConfirmationBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout view ids to slots 7 to 15 of the bindings array built by mapBindings. Slot 0
        // holds the root and slots 1 to 6 hold the six views that executeBindings updates, which
        // is why only those get their tags cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageViewLogo, 7);
        sViewsWithIds.put(R.id.avatarLogo, 8);
        sViewsWithIds.put(R.id.imageViewLock, 9);
        sViewsWithIds.put(R.id.textView, 10);
        sViewsWithIds.put(R.id.imageViewLocation, 11);
        sViewsWithIds.put(R.id.imageViewTime, 12);
        sViewsWithIds.put(R.id.cancelBtn, 13);
        sViewsWithIds.put(R.id.yesBtn, 14);
        sViewsWithIds.put(R.id.login_progress, 15);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public FragmentPushBioConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, indices 0 to 15; it must cover the highest index
        // used in sViewsWithIds and in the casts of the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public FragmentPushBioConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData slots this binding observes; ids 0, 1 and 2 are the ones
        // passed to updateLiveDataRegistration and dispatched in onFieldChange. Each cast must
        // match the view type at that slot, or a ClassCastException is thrown here.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[8]
            , (android.widget.Button) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[14]
            );
        // Resets the tags of the bound views after mapping; setRootTag then attaches this binding
        // to the root view so it can be found from that view.
        this.groupConfirmation.setTag(null);
        this.groupLoading.setTag(null);
        this.groupLocation.setTag(null);
        this.groupTime.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewAddress.setTag(null);
        this.timeTextView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until it runs, the views keep only what the layout itself
        // sets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 4 (0x10) alone is enough, because every group mask
                // in executeBindings (0x19, 0x1a, 0x1b, 0x1c, 0x1d) includes it, so all values are
                // re-read and all six views updated.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including one set by a LiveData change not yet applied;
            // the read takes the same lock as the writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.pushBioViewModel is accepted; any other id leaves the binding untouched and
        // returns false, so the caller knows this layout has no such variable. A variable of the
        // wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.pushBioViewModel == variableId) {
            setPushBioViewModel((com.valsaro.pushhandlersdk.viewmodel.PushBioConfirmationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPushBioViewModel(@Nullable com.valsaro.pushhandlersdk.viewmodel.PushBioConfirmationViewModel PushBioViewModel) {
        this.mPushBioViewModel = PushBioViewModel;
        synchronized(this) {
            // Bit 3 is in every group mask, so a new view model, or null, re-reads all three
            // LiveData and swaps their observer registrations; with null, each value falls back to
            // null or false.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of the binding itself; the views change only in the rebind requested
        // next.
        notifyPropertyChanged(BR.pushBioViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 loading, 1 location, 2
        // timestamp. A true result means the change marked this binding dirty; unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onLocationChanged((androidx.lifecycle.LiveData<com.valsaro.pushhandlersdk.model.Location>) object, fieldId);
            case 2 :
                return onElapsedTimeChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onLoadingChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            // A LiveData change arrives as BR._all; any other field id is ignored and returns
            // false. The location and timestamp handlers below follow the same pattern with bits 1
            // and 2.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onLocationChanged(androidx.lifecycle.LiveData<com.valsaro.pushhandlersdk.model.Location> LiveData, int fieldId) {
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
    public final boolean onElapsedTimeChanged(androidx.lifecycle.LiveData<java.lang.String> LiveData, int fieldId) {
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the pending bits and clears them under the lock, so changes that
            // arrive during this pass set fresh bits and lead to another pass instead of being
            // lost. The local copy is then extended with derived bits (0x20 and up) that steer the
            // rest of this method and are never stored back.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value starts at the result for a null view model: not loading, no address, no time
        // text.
        boolean androidxLifecycleLiveDataGetValueIsLoading = false;
        java.lang.String pushBioViewModelLocationLiveDataGetValueFormattedAddress = null;
        int groupConfirmationAndroidxConstraintlayoutWidgetGroupVisibility = 0;
        boolean pushBioViewModelLocationLiveDataGetValue = false;
        int groupLoadingAndroidxConstraintlayoutWidgetGroupVisibility = 0;
        int groupLocationAndroidxConstraintlayoutWidgetGroupVisibility = 0;
        int groupTimeAndroidxConstraintlayoutWidgetGroupVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.String> pushBioViewModelElapsedTimeLiveData = null;
        boolean pushBioViewModelLoggedLocation = false;
        boolean androidxLifecycleLiveDataGetValueIsLoadingGroupTimeAndroidxConstraintlayoutWidgetGroupVisibility = false;
        com.valsaro.pushhandlersdk.viewmodel.PushBioConfirmationViewModel pushBioViewModel = mPushBioViewModel;
        boolean groupTimeAndroidxConstraintlayoutWidgetGroupVisibilityJavaLangObjectNull = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> pushBioViewModelIsLoadingLiveData = null;
        androidx.lifecycle.LiveData<com.valsaro.pushhandlersdk.model.Location> pushBioViewModelLocationLiveData = null;
        java.lang.Boolean pushBioViewModelIsLoadingLiveDataGetValue = null;
        java.lang.String pushBioViewModelElapsedTimeLiveDataGetValue = null;
        com.valsaro.pushhandlersdk.model.Location pushBioViewModelLocationLiveDataGetValue1 = null;

        // 0x1f covers bits 0 to 4; with none of them set there is nothing to read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1d is loading, timestamp, view model or invalidate: the loading value feeds both
            // the loading and confirmation groups and the time group, so it is read whenever
            // either could change.
            if ((dirtyFlags & 0x1dL) != 0) {

                    if (pushBioViewModel != null) {
                        // read pushBioViewModel.getLoadingData()
                        pushBioViewModelIsLoadingLiveData = pushBioViewModel.getLoadingData();
                    }
                    // Observes this LiveData under slot 0, replacing whatever was observed there;
                    // a null argument leaves the slot unobserved.
                    updateLiveDataRegistration(0, pushBioViewModelIsLoadingLiveData);


                    if (pushBioViewModelIsLoadingLiveData != null) {
                        // read pushBioViewModel.getLoadingData().getValue()
                        pushBioViewModelIsLoadingLiveDataGetValue = pushBioViewModelIsLoadingLiveData.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(pushBioViewModel.getLoadingData().getValue())
                    androidxLifecycleLiveDataGetValueIsLoading = androidx.databinding.ViewDataBinding.safeUnbox(pushBioViewModelIsLoadingLiveDataGetValue);
                // 0x19 leaves out the timestamp bit, so these derived bits and the two group
                // visibilities below are computed only when loading, the view model or invalidate
                // changed.
                if((dirtyFlags & 0x19L) != 0) {
                    if(androidxLifecycleLiveDataGetValueIsLoading) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                }

                // Example: a null loading value unboxes to false, giving groupLoading GONE and
                // groupConfirmation VISIBLE; true gives the reverse.
                if((dirtyFlags & 0x19L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(pushBioViewModel.getLoadingData().getValue()) ? View.VISIBLE : View.GONE
                    groupLoadingAndroidxConstraintlayoutWidgetGroupVisibility = ((androidxLifecycleLiveDataGetValueIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(pushBioViewModel.getLoadingData().getValue()) ? View.GONE : View.VISIBLE
                    groupConfirmationAndroidxConstraintlayoutWidgetGroupVisibility = ((androidxLifecycleLiveDataGetValueIsLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(pushBioViewModel.getLoadingData().getValue())
                    androidxLifecycleLiveDataGetValueIsLoadingGroupTimeAndroidxConstraintlayoutWidgetGroupVisibility = !androidxLifecycleLiveDataGetValueIsLoading;
                // Bit 0x10000 records "not loading"; it makes a later block read the timestamp
                // even when only the loading bit was dirty, since the time group needs both
                // values.
                if((dirtyFlags & 0x1dL) != 0) {
                    if(androidxLifecycleLiveDataGetValueIsLoadingGroupTimeAndroidxConstraintlayoutWidgetGroupVisibility) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            // 0x1b (loading, location, view model, invalidate) decides the location group, which
            // depends on both loading and location.
            if ((dirtyFlags & 0x1bL) != 0) {

                    if (pushBioViewModel != null) {
                        // read pushBioViewModel.getLocationData()
                        pushBioViewModelLocationLiveData = pushBioViewModel.getLocationData();
                    }
                    updateLiveDataRegistration(1, pushBioViewModelLocationLiveData);


                    if (pushBioViewModelLocationLiveData != null) {
                        // read pushBioViewModel.getLocationData().getValue()
                        pushBioViewModelLocationLiveDataGetValue1 = pushBioViewModelLocationLiveData.getValue();
                    }


                    // read pushBioViewModel.getLocationData().getValue() != null
                    pushBioViewModelLocationLiveDataGetValue = (pushBioViewModelLocationLiveDataGetValue1) != (null);
                // Bit 0x40 records a non-null location. A later block uses it to read the loading
                // value when this pass did not, for example when only bit 1 was set and 0x1d did
                // not match.
                if((dirtyFlags & 0x1bL) != 0) {
                    if(pushBioViewModelLocationLiveDataGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // formattedAddress is called only for a non-null location; otherwise the address
                // text stays null and clears textViewAddress.
                if ((dirtyFlags & 0x1aL) != 0 && pushBioViewModelLocationLiveDataGetValue1 != null) {
                    // read pushBioViewModel.getLocationData().getValue().formattedAddress()
                    pushBioViewModelLocationLiveDataGetValueFormattedAddress = pushBioViewModelLocationLiveDataGetValue1.formattedAddress();
                }
            }
            // 0x1c (timestamp, view model, invalidate) reads the time text; a null value clears
            // timeTextView.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (pushBioViewModel != null) {
                        // read pushBioViewModel.getTimestampData()
                        pushBioViewModelElapsedTimeLiveData = pushBioViewModel.getTimestampData();
                    }
                    updateLiveDataRegistration(2, pushBioViewModelElapsedTimeLiveData);


                    if (pushBioViewModelElapsedTimeLiveData != null) {
                        // read pushBioViewModel.getTimestampData().getValue()
                        pushBioViewModelElapsedTimeLiveDataGetValue = pushBioViewModelElapsedTimeLiveData.getValue();
                    }
            }
        }

        // Reached when the location is non-null. It reads the loading value again, which matters
        // when this pass skipped the 0x1d block; when that block already ran it yields the same
        // result.
        if ((dirtyFlags & 0x40L) != 0) {

                if (pushBioViewModel != null) {
                    // read pushBioViewModel.getLoadingData()
                    pushBioViewModelIsLoadingLiveData = pushBioViewModel.getLoadingData();
                }
                updateLiveDataRegistration(0, pushBioViewModelIsLoadingLiveData);


                if (pushBioViewModelIsLoadingLiveData != null) {
                    // read pushBioViewModel.getLoadingData().getValue()
                    pushBioViewModelIsLoadingLiveDataGetValue = pushBioViewModelIsLoadingLiveData.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(pushBioViewModel.getLoadingData().getValue())
                androidxLifecycleLiveDataGetValueIsLoading = androidx.databinding.ViewDataBinding.safeUnbox(pushBioViewModelIsLoadingLiveDataGetValue);
            if((dirtyFlags & 0x19L) != 0) {
                if(androidxLifecycleLiveDataGetValueIsLoading) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
            }
                // read !androidx.databinding.ViewDataBinding.safeUnbox(pushBioViewModel.getLoadingData().getValue())
                androidxLifecycleLiveDataGetValueIsLoadingGroupTimeAndroidxConstraintlayoutWidgetGroupVisibility = !androidxLifecycleLiveDataGetValueIsLoading;
            if((dirtyFlags & 0x1dL) != 0) {
                if(androidxLifecycleLiveDataGetValueIsLoadingGroupTimeAndroidxConstraintlayoutWidgetGroupVisibility) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        // The location group shows only for a non-null location while not loading. Example: dirty
        // bits 0x2 with a non-null location and loading false set 0x40, the loading value is then
        // read as false, and groupLocation becomes VISIBLE; a null location gives GONE whatever
        // the loading state.
        if ((dirtyFlags & 0x1bL) != 0) {

                // read pushBioViewModel.getLocationData().getValue() != null ? !safeUnbox(pushBioViewModel.getLoadingData().getValue()) : false
                pushBioViewModelLoggedLocation = ((pushBioViewModelLocationLiveDataGetValue) ? (androidxLifecycleLiveDataGetValueIsLoadingGroupTimeAndroidxConstraintlayoutWidgetGroupVisibility) : (false));
            if((dirtyFlags & 0x1bL) != 0) {
                if(pushBioViewModelLoggedLocation) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

                groupLocationAndroidxConstraintlayoutWidgetGroupVisibility = ((pushBioViewModelLoggedLocation) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Reached when not loading. It reads the timestamp here because with only bit 0 dirty the
        // 0x1c block above did not run.
        if ((dirtyFlags & 0x10000L) != 0) {

                if (pushBioViewModel != null) {
                    // read pushBioViewModel.getTimestampData()
                    pushBioViewModelElapsedTimeLiveData = pushBioViewModel.getTimestampData();
                }
                updateLiveDataRegistration(2, pushBioViewModelElapsedTimeLiveData);


                if (pushBioViewModelElapsedTimeLiveData != null) {
                    // read pushBioViewModel.getTimestampData().getValue()
                    pushBioViewModelElapsedTimeLiveDataGetValue = pushBioViewModelElapsedTimeLiveData.getValue();
                }

                // read pushBioViewModel.getTimestampData().getValue() != null
                groupTimeAndroidxConstraintlayoutWidgetGroupVisibilityJavaLangObjectNull = (pushBioViewModelElapsedTimeLiveDataGetValue) != (null);
        }
        // While loading, the time group is forced hidden; otherwise it shows exactly when the
        // timestamp value is non-null.
        if ((dirtyFlags & 0x1dL) != 0) {

                // read !safeUnbox(pushBioViewModel.getLoadingData().getValue()) ? (pushBioViewModel.getTimestampData().getValue() != null) : false
                if (!androidxLifecycleLiveDataGetValueIsLoadingGroupTimeAndroidxConstraintlayoutWidgetGroupVisibility) {
                    groupTimeAndroidxConstraintlayoutWidgetGroupVisibilityJavaLangObjectNull = false;
                }
            if((dirtyFlags & 0x1dL) != 0) {
                if(groupTimeAndroidxConstraintlayoutWidgetGroupVisibilityJavaLangObjectNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                groupTimeAndroidxConstraintlayoutWidgetGroupVisibility = ((groupTimeAndroidxConstraintlayoutWidgetGroupVisibilityJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Each view is written only when its own mask matches, so a change in one LiveData leaves
        // views that do not depend on it untouched.
        if ((dirtyFlags & 0x19L) != 0) {

            this.groupConfirmation.setVisibility(groupConfirmationAndroidxConstraintlayoutWidgetGroupVisibility);
            this.groupLoading.setVisibility(groupLoadingAndroidxConstraintlayoutWidgetGroupVisibility);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            this.groupLocation.setVisibility(groupLocationAndroidxConstraintlayoutWidgetGroupVisibility);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            this.groupTime.setVisibility(groupTimeAndroidxConstraintlayoutWidgetGroupVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // TextViewBindingAdapter.setText skips the update when the new text equals what the
            // view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewAddress, pushBioViewModelLocationLiveDataGetValueFormattedAddress);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTextView, pushBioViewModelElapsedTimeLiveDataGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pushBioViewModel.getLoadingData()
        flag 1 (0x2L): pushBioViewModel.getLocationData()
        flag 2 (0x4L): pushBioViewModel.getTimestampData()
        flag 3 (0x8L): pushBioViewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): location == null
        flag 6 (0x40L): location != null
        flag 7 (0x80L): !loading
        flag 8 (0x100L): loading
        flag 9 (0x200L): time group hidden
        flag 10 (0x400L): time group shown
        flag 11 (0x800L): !loading
        flag 12 (0x1000L): loading
        flag 13 (0x2000L): location group hidden
        flag 14 (0x4000L): location group shown
        flag 15 (0x8000L): loading
        flag 16 (0x10000L): !loading
    flag mapping end*/
}
