/*
 * Implements the billing-address binding, which has no variables. The constructor uses an
 * id-to-slot table to collect the thirteen views into an array, passes them to the abstract class
 * in its parameter order, tags the root and requests a first pass. The binding then tracks only a
 * one-bit dirty flag that executeBindings clears.
 */
package com.valsaro.payment.capture.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutBillingAddressBindingImpl extends LayoutBillingAddressBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slots follow the layout order: 1 to 5 are the switch section and shipping block, 6
        // is the form, and 7 to 12 are its inputs. The root container takes slot 0 and has no
        // entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valsaro.payment.capture.R.id.text, 1);
        sViewsWithIds.put(com.valsaro.payment.capture.R.id.switch_billing_address_same_as_shipping, 2);
        sViewsWithIds.put(com.valsaro.payment.capture.R.id.shipping_address_container, 3);
        sViewsWithIds.put(com.valsaro.payment.capture.R.id.shipping_address_label, 4);
        sViewsWithIds.put(com.valsaro.payment.capture.R.id.shipping_address, 5);
        sViewsWithIds.put(com.valsaro.payment.capture.R.id.billing_address_form, 6);
        sViewsWithIds.put(com.valsaro.payment.capture.R.id.et_street, 7);
        sViewsWithIds.put(com.valsaro.payment.capture.R.id.et_apartment, 8);
        sViewsWithIds.put(com.valsaro.payment.capture.R.id.et_city, 9);
        sViewsWithIds.put(com.valsaro.payment.capture.R.id.til_state, 10);
        sViewsWithIds.put(com.valsaro.payment.capture.R.id.et_state, 11);
        sViewsWithIds.put(com.valsaro.payment.capture.R.id.et_zipcode, 12);
    }

    public LayoutBillingAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots means twelve id-mapped views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    public LayoutBillingAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to the superclass's parameter order. For example, the form is
        // slot 6 but is the first argument, and the container is slot 0 but is the second.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (com.valsaro.payment.capture.commons.ui.ApartmentView) bindings[8]
            , (com.valsaro.payment.capture.commons.ui.CityView) bindings[9]
            , (android.widget.AutoCompleteTextView) bindings[11]
            , (com.valsaro.payment.capture.commons.ui.AddressView) bindings[7]
            , (com.valsaro.payment.capture.commons.ui.ZipCodeView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            );
        // Clears the root container's tag once it has been captured, before setRootTag attaches
        // this binding to the root.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 is the only state. It is set here and cleared in
                // executeBindings.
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
            // Returns true for any id, although nothing is stored.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so a change notification never marks anything dirty.
        return false;
    }


    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so a pass only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
