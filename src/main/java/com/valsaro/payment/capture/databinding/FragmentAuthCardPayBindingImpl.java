/*
 * Concrete binding for fragment_auth_card_pay that coordinates seven included child bindings. The
 * constructor maps the tree into eleven slots, registers each child as contained so that its
 * rebind requests go through this binding, and marks everything dirty. Lifecycle owner,
 * invalidation, pending checks and executeBindings are each forwarded to every child, so one call
 * on this binding drives the whole screen. In mDirtyFlags, bits 0x1 to 0x40 record a change
 * reported for a child through onFieldChange, and 0x80 records a full invalidation. The layout has
 * no variables of its own.
 */
package com.valsaro.payment.capture.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.payment.capture.R;

public class FragmentAuthCardPayBindingImpl extends FragmentAuthCardPayBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes
        ;
    static {
        // Eleven slots: 0 is the root, 1 the inner container, 2 to 8 the included layouts, and 9
        // to 10 the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // Includes placed directly under the root (slot 0) take slots 6, 7 and 8 for buttons,
        // error banner and spinner.
        sIncludes.setIncludes(0, 
            new String[] {"buttons", "error_banner", "payment_capture_spinner"},
            new int[] {6, 7, 8},
            new int[] {R.layout.buttons,
                R.layout.error_banner,
                R.layout.payment_capture_spinner});
        // Includes nested in the container at slot 1 take slots 2 to 5, in the order card form,
        // cannot-save notice, save-to-wallet, billing address.
        sIncludes.setIncludes(1, 
            new String[] {"card_info_form", "layout_pm_cannot_save", "layout_save_to_wallet", "layout_billing_address"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.card_info_form,
                R.layout.layout_pm_cannot_save,
                R.layout.layout_save_to_wallet,
                R.layout.layout_billing_address});
    }
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id rather than by include fill the last two slots, 9 and 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_information_container, 9);
        sViewsWithIds.put(R.id.switch_set_as_default, 10);
    }

    public FragmentAuthCardPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 matches the size given to sIncludes and covers the highest slot, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentAuthCardPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local fields, the included bindings, whose ids 0 to 6
        // onFieldChange dispatches on. Each cast takes its slot by index, so argument order
        // follows the base constructor rather than slot order; for example, billing address (slot
        // 5) comes first.
        super(bindingComponent, root, 7
            , (com.valsaro.payment.capture.databinding.LayoutBillingAddressBinding) bindings[5]
            , (com.valsaro.payment.capture.databinding.ButtonsBinding) bindings[6]
            , (com.valsaro.payment.capture.databinding.CardInfoFormBinding) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (com.valsaro.payment.capture.databinding.ErrorBannerBinding) bindings[7]
            , (com.valsaro.payment.capture.databinding.PaymentCaptureSpinnerBinding) bindings[8]
            , (com.valsaro.payment.capture.databinding.LayoutPmCannotSaveBinding) bindings[3]
            , (com.valsaro.payment.capture.databinding.LayoutSaveToWalletBinding) bindings[4]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[10]
            );
        // Marks each child as contained by this binding, so a rebind request from the child is
        // passed to this parent instead of scheduling a pass of its own.
        setContainedBinding(this.billingAddressContainer);
        setContainedBinding(this.buttons);
        setContainedBinding(this.cardInformation);
        setContainedBinding(this.errorBanner);
        setContainedBinding(this.layoutSpinner);
        // The root and the inner LinearLayout have no fields; only their mapping tags are cleared.
        androidx.constraintlayout.widget.ConstraintLayout view_ = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        view_.setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        setContainedBinding(this.pmCannotBeSaved);
        setContainedBinding(this.saveToWalletContainer);
        // Attaches this binding to the root after all children are wired. invalidateAll then marks
        // this binding and every child for a first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: any per-child bits are dropped, because 0x80 alone already
                // means everything is due.
                mDirtyFlags = 0x80L;
        }
        // Each child is invalidated too, so the next pass refreshes them even though this binding
        // has no views of its own to update.
        cardInformation.invalidateAll();
        pmCannotBeSaved.invalidateAll();
        saveToWalletContainer.invalidateAll();
        billingAddressContainer.invalidateAll();
        buttons.invalidateAll();
        errorBanner.invalidateAll();
        layoutSpinner.invalidateAll();
        // Requests one pass from this binding. Because the children are contained, that pass
        // carries them as well.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding's own bits are set or if any child still has work. Children are
        // checked in the same order executeBindings runs them, stopping at the first true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cardInformation.hasPendingBindings()) {
            return true;
        }
        if (pmCannotBeSaved.hasPendingBindings()) {
            return true;
        }
        if (saveToWalletContainer.hasPendingBindings()) {
            return true;
        }
        if (billingAddressContainer.hasPendingBindings()) {
            return true;
        }
        if (buttons.hasPendingBindings()) {
            return true;
        }
        if (errorBanner.hasPendingBindings()) {
            return true;
        }
        if (layoutSpinner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is accepted and the value ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives every child the same lifecycle owner this binding received, so observers in each
        // included layout follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        cardInformation.setLifecycleOwner(lifecycleOwner);
        pmCannotBeSaved.setLifecycleOwner(lifecycleOwner);
        saveToWalletContainer.setLifecycleOwner(lifecycleOwner);
        billingAddressContainer.setLifecycleOwner(lifecycleOwner);
        buttons.setLifecycleOwner(lifecycleOwner);
        errorBanner.setLifecycleOwner(lifecycleOwner);
        layoutSpinner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local field id. The ids follow the flag mapping below, not slot order; for
        // example, id 4 is the error banner, which sits in slot 7.
        switch (localFieldId) {
            case 0 :
                return onChangeSaveToWalletContainer((com.valsaro.payment.capture.databinding.LayoutSaveToWalletBinding) object, fieldId);
            case 1 :
                return onChangePmCannotBeSaved((com.valsaro.payment.capture.databinding.LayoutPmCannotSaveBinding) object, fieldId);
            case 2 :
                return onChangeBillingAddressContainer((com.valsaro.payment.capture.databinding.LayoutBillingAddressBinding) object, fieldId);
            case 3 :
                return onChangeButtons((com.valsaro.payment.capture.databinding.ButtonsBinding) object, fieldId);
            case 4 :
                return onChangeErrorBanner((com.valsaro.payment.capture.databinding.ErrorBannerBinding) object, fieldId);
            case 5 :
                return onChangeLayoutSpinner((com.valsaro.payment.capture.databinding.PaymentCaptureSpinnerBinding) object, fieldId);
            case 6 :
                return onChangeCardInformation((com.valsaro.payment.capture.databinding.CardInfoFormBinding) object, fieldId);
        }
        // Unknown ids report no change.
        return false;
    }
    private boolean onChangeSaveToWalletContainer(com.valsaro.payment.capture.databinding.LayoutSaveToWalletBinding SaveToWalletContainer, int fieldId) {
        // Only a whole-binding change (BR._all) counts; any specific property id returns false and
        // sets no bit.
        if (fieldId == com.valsaro.payment.capture.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePmCannotBeSaved(com.valsaro.payment.capture.databinding.LayoutPmCannotSaveBinding PmCannotBeSaved, int fieldId) {
        if (fieldId == com.valsaro.payment.capture.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBillingAddressContainer(com.valsaro.payment.capture.databinding.LayoutBillingAddressBinding BillingAddressContainer, int fieldId) {
        if (fieldId == com.valsaro.payment.capture.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtons(com.valsaro.payment.capture.databinding.ButtonsBinding Buttons, int fieldId) {
        if (fieldId == com.valsaro.payment.capture.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorBanner(com.valsaro.payment.capture.databinding.ErrorBannerBinding ErrorBanner, int fieldId) {
        // Example: after construction mDirtyFlags is 0x80, and a banner change here ORs in 0x10,
        // giving 0x90 and making hasPendingBindings true.
        if (fieldId == com.valsaro.payment.capture.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSpinner(com.valsaro.payment.capture.databinding.PaymentCaptureSpinnerBinding LayoutSpinner, int fieldId) {
        // Returning true tells ViewDataBinding a rebind is due; the spinner's bit is 0x20.
        if (fieldId == com.valsaro.payment.capture.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardInformation(com.valsaro.payment.capture.databinding.CardInfoFormBinding CardInformation, int fieldId) {
        // The card form is local field 6, the highest, so its bit is 0x40.
        if (fieldId == com.valsaro.payment.capture.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared before the children run, so a change reported during this pass sets a fresh
            // bit and is not lost.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings now, inside this pass, in the same order
        // hasPendingBindings checks them.
        executeBindingsOn(cardInformation);
        executeBindingsOn(pmCannotBeSaved);
        executeBindingsOn(saveToWalletContainer);
        executeBindingsOn(billingAddressContainer);
        executeBindingsOn(buttons);
        executeBindingsOn(errorBanner);
        executeBindingsOn(layoutSpinner);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): saveToWalletContainer
        flag 1 (0x2L): pmCannotBeSaved
        flag 2 (0x4L): billingAddressContainer
        flag 3 (0x8L): buttons
        flag 4 (0x10L): errorBanner
        flag 5 (0x20L): layoutSpinner
        flag 6 (0x40L): cardInformation
        flag 7 (0x80L): null
    flag mapping end*/
}
