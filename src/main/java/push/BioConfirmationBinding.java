/*
 * Binds a PushBioConfirmationViewModel's loading, location and timestamp LiveData to a
 * confirmation screen: four groups switch visibility and two text views show the formatted address
 * and the timestamp string. Changes arrive through onFieldChange or setViewModel, which OR bits
 * into dirtyFlags and request a rebind. executeBindings then copies and clears those bits and
 * updates only the views whose inputs changed. The bits are 1 loading, 2 location, 4 the LiveData
 * registered as field 2 (timestamp), 8 the view model and 16 a full rebind, and each view update
 * is guarded by a mask of them.
 */
package push;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.valsaro.pushhandlersdk.R;
import com.valsaro.pushhandlersdk.model.Location;
import com.valsaro.pushhandlersdk.viewmodel.PushBioConfirmationViewModel;

public final class BioConfirmationBinding extends BioConfirmationBindingBase {

    /**
     * Maps the ids of views that carry no binding tag to their slots, 7 to 15, in the 16-entry
     * array that mapBindings fills. Slots 13 and 14 become the two buttons passed to the base
     * class.
     */
    @Nullable
    public static final SparseIntArray bindingIdMap;

    static {
        bindingIdMap = new SparseIntArray();

        bindingIdMap.put(R.id.imageViewLogo, 7);

        bindingIdMap.put(R.id.avatarLogo, 8);

        bindingIdMap.put(R.id.imageViewLock, 9);

        bindingIdMap.put(R.id.textView, 10);

        bindingIdMap.put(R.id.imageViewLocation, 11);

        bindingIdMap.put(R.id.imageViewTime, 12);

        bindingIdMap.put(R.id.cancelBtn, 13);

        bindingIdMap.put(R.id.yesBtn, 14);

        bindingIdMap.put(R.id.login_progress, 15);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the value with 16.
     */
    public long dirtyFlags = -1L;

    public BioConfirmationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // Finds the views under rootView and passes the resulting 16-slot array to the constructor
        // below.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 16, null, bindingIdMap));
    }

    @Override
    public final void setViewModel(@Nullable PushBioConfirmationViewModel viewModel) {
        // The model is stored before bit 8 is raised, so the next executeBindings reads the new
        // model. Bit 8 is in every mask there, so every view rebinds.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags = dirtyFlags | 8L;
        }
        // Property id 2 is the same variable id that setVariable accepts.
        notifyPropertyChanged(2);
        requestRebind();
    }

    public BioConfirmationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 holds the root ScrollView and slots 1 to 6 hold the tagged groups and text views.
        // The casts must match the layout, or ClassCastException is thrown here.
        super(bindingComponent, root, (Button) bindings[13], (Group) bindings[4], (Group) bindings[6], (Group) bindings[3], (Group) bindings[5], (TextView) bindings[1], (TextView) bindings[2], (Button) bindings[14]);

        // The tags are cleared once the views have been captured into fields.
        thirdGroup.setTag(null);
        firstGroup.setTag(null);
        fourthGroup.setTag(null);
        secondGroup.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        firstTextView.setTag(null);
        secondTextView.setTag(null);

        setRootTag(root);

        // Sets bit 16 so that the first executeBindings fills every view.
        invalidateAll();
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is loading, 1 is
        // location and 2 is timestamp. A true result means a rebind is needed, and an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0: {
                return onLoadingChanged(fieldId);
            }
            case 1: {
                return onLocationChanged(fieldId);
            }
            case 2: {
                return onErrorTextChanged(fieldId);
            }
        }
        return false;
    }

    private boolean onLoadingChanged(int fieldId) {
        // Only fieldId 0 marks the slot dirty. Any other id leaves dirtyFlags untouched and
        // returns false; the two handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onLocationChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onErrorTextChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PushBioConfirmationViewModel viewModel = this.viewModel;
        MutableLiveData viewModelLoading = null;
        Boolean viewModelLoadingValue;
        boolean viewModelNotLoading;
        boolean viewModelLocationNonNull;
        String viewModelLocationFormattedAddress;
        LiveData viewModelTimestamp;
        int loadingGroupVisibility;
        int contentGroupVisibility;
        String viewModelTimestampValue;

        // 0x1f covers every input bit. When none is set, every local gets a neutral default and no
        // view is written, because each final mask includes bit 8 or 16.
        if ((dirtyFlags & 0x1fL) != 0L) {
            // 0x1d covers the loading, timestamp, view model and full-rebind bits. The status
            // group depends on loading, so loading is also read when only the timestamp changed.
            if ((dirtyFlags & 0x1dL) != 0L) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoadingData();
                } else {
                    viewModelLoading = null;
                }
                // Registers slot 0 so that a later change to the loading LiveData reaches
                // onFieldChange. A null argument drops the registration.
                updateLiveDataRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    viewModelLoadingValue = (Boolean) viewModelLoading.getValue();
                } else {
                    viewModelLoadingValue = null;
                }

                // A null LiveData or a null value unboxes to false, which shows the content group.
                boolean safeUnboxViewModelLoading = ViewDataBinding.safeUnbox(viewModelLoadingValue);
                if ((dirtyFlags & 0x19L) != 0L) {
                    if (safeUnboxViewModelLoading) {
                        // Bits from 0x80 upward exist only in this local copy and record which
                        // branch each condition took.
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0L) {
                    // Visibility values are View.GONE (8) and View.VISIBLE (0): loading true shows
                    // the loading group and hides the content group.
                    loadingGroupVisibility = (safeUnboxViewModelLoading) ? 0 : 8;
                    contentGroupVisibility = (safeUnboxViewModelLoading) ? 8 : 0;
                } else {
                    loadingGroupVisibility = 0;
                    contentGroupVisibility = 0;
                }

                // Used by the location and status groups, each of which can show only when loading
                // is false.
                viewModelNotLoading = !safeUnboxViewModelLoading;
                if ((dirtyFlags & 0x1dL) != 0L) {
                    if (viewModelNotLoading) {
                        // 0x10000 makes the block further down read the timestamp even when bit 4
                        // is clear, because the status group needs it once loading ends.
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                viewModelNotLoading = false;
                loadingGroupVisibility = 0;
                contentGroupVisibility = 0;
                viewModelLoading = null;
                viewModelLoadingValue = null;
            }

            // 0x1b adds the location bit to loading's bits, because the location group depends on
            // both.
            if ((dirtyFlags & 0x1bL) != 0L) {
                LiveData viewModelLocation;
                if (viewModel != null) {
                    viewModelLocation = viewModel.getLocationData();
                } else {
                    viewModelLocation = null;
                }
                updateLiveDataRegistration(1, viewModelLocation);

                Location viewModelLocationValue;
                if (viewModelLocation != null) {
                    viewModelLocationValue = (Location) viewModelLocation.getValue();
                } else {
                    viewModelLocationValue = null;
                }

                // The non-null marker 0x40 makes the later block read loading when only the
                // location changed.
                viewModelLocationNonNull = viewModelLocationValue != null;
                if ((dirtyFlags & 0x1bL) != 0L) {
                    if (viewModelLocationNonNull) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // The address text is refreshed only under 0x1a (location, view model, full
                // rebind). A null location gives null text.
                if ((dirtyFlags & 0x1aL) != 0L && viewModelLocationValue != null) {
                    viewModelLocationFormattedAddress = viewModelLocationValue.formattedAddress();
                } else {
                    viewModelLocationFormattedAddress = null;
                }
            } else {
                viewModelLocationNonNull = false;
                viewModelLocationFormattedAddress = null;
            }

            if ((dirtyFlags & 0x1cL) != 0L) {
                if (viewModel != null) {
                    viewModelTimestamp = viewModel.getTimestampData();
                } else {
                    viewModelTimestamp = null;
                }
                updateLiveDataRegistration(2, viewModelTimestamp);
                // A null LiveData leaves the timestamp text null.
                viewModelTimestampValue = viewModelTimestamp != null ? (String) viewModelTimestamp.getValue() : null;
            } else {
                viewModelTimestamp = null;
                viewModelTimestampValue = null;
            }
        } else {
            viewModelLocationNonNull = false;
            loadingGroupVisibility = 0;
            viewModelNotLoading = false;
            contentGroupVisibility = 0;
            viewModelTimestampValue = null;
            viewModelTimestamp = null;
            viewModelLocationFormattedAddress = null;
            viewModelLoadingValue = null;
        }

        // When only the location changed, 0x1d was clear and loading was not read. This block
        // reads it so that the location group reflects the current loading state. Example: flags
        // 0x2 with a non-null location set 0x40; loading false then gives viewModelNotLoading true
        // and a visible location group.
        if ((dirtyFlags & 0x40L) != 0L) {
            LiveData loadingLiveData;
            if (viewModel != null) {
                loadingLiveData = viewModel.getLoadingData();
            } else {
                // Falls back to the earlier reference, which is null when no view model is set.
                loadingLiveData = viewModelLoading;
            }
            updateLiveDataRegistration(0, loadingLiveData);

            boolean safeUnboxViewModelLoading = ViewDataBinding.safeUnbox(loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : viewModelLoadingValue);
            if ((dirtyFlags & 0x19L) != 0L) {
                if (safeUnboxViewModelLoading) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                }
            }

            viewModelNotLoading = !safeUnboxViewModelLoading;
            if ((dirtyFlags & 0x1dL) != 0L) {
                if (viewModelNotLoading) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        }

        int locationGroupVisibility;
        if ((dirtyFlags & 0x1bL) != 0L) {
            boolean showLocation;
            // A missing location hides the group whatever the loading state. Example: location
            // present with loading true gives 8 (GONE), and with loading false gives 0 (VISIBLE).
            if (viewModelLocationNonNull) {
                showLocation = viewModelNotLoading;
            } else {
                showLocation = false;
            }
            if ((dirtyFlags & 0x1bL) != 0L) {
                dirtyFlags |= showLocation ? 0x4000L : 0x2000L;
            }
            locationGroupVisibility = (showLocation) ? 0 : 8;
        } else {
            locationGroupVisibility = 0;
        }

        boolean viewModelTimestampNonNull;
        // This marker is set only when loading is false, so the timestamp is read even if bit 4 is
        // clear. Example: flags 0x1 with loading now false.
        if ((dirtyFlags & 0x10000L) != 0L) {
            if (viewModel != null) {
                viewModelTimestamp = viewModel.getTimestampData();
            }
            updateLiveDataRegistration(2, viewModelTimestamp);

            if (viewModelTimestamp != null) {
                viewModelTimestampValue = (String) viewModelTimestamp.getValue();
            }
            viewModelTimestampNonNull = viewModelTimestampValue != null;
        } else {
            viewModelTimestampNonNull = false;
        }

        int statusGroupVisibility;
        if ((dirtyFlags & 0x1dL) != 0L) {
            // While loading, the status group is hidden even if a timestamp is present. It shows
            // only when loading is false and the value is non-null.
            if (!viewModelNotLoading) {
                viewModelTimestampNonNull = false;
            }
            if ((dirtyFlags & 0x1dL) != 0L) {
                dirtyFlags |= viewModelTimestampNonNull ? 0x400L : 0x200L;
            }
            statusGroupVisibility = (viewModelTimestampNonNull) ? 0 : 8;
        } else {
            statusGroupVisibility = 0;
        }

        // Each view is written only when its own mask matches, so unrelated changes leave it
        // untouched.
        if ((dirtyFlags & 0x19L) != 0L) {
            this.thirdGroup.setVisibility(loadingGroupVisibility);
            this.firstGroup.setVisibility(contentGroupVisibility);
        }
        if ((dirtyFlags & 0x1bL) != 0L) {
            this.fourthGroup.setVisibility(locationGroupVisibility);
        }
        if ((dirtyFlags & 0x1dL) != 0L) {
            this.secondGroup.setVisibility(statusGroupVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            TextViewBindingAdapter.setText(this.firstTextView, viewModelLocationFormattedAddress);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            TextViewBindingAdapter.setText(this.secondTextView, viewModelTimestampValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit counts as pending, including the initial all-ones value.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because bit 16 alone is in every mask and so covers all
            // the other bits.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; other ids return false. A value of another type makes
        // the cast throw ClassCastException.
        if (2 == variableId) {
            setViewModel((PushBioConfirmationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
