/*
 * Concrete binding for card_info_form that finds ten views by id and passes them to the parent
 * constructor. It keeps one dirty flag: construction sets it and executeBindings clears it. No
 * variables or observable fields are bound, so the form's views are driven entirely by code that
 * holds this binding.
 */
package com.valsaro.payment.capture.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.payment.capture.R;

public class CardInfoFormBindingImpl extends CardInfoFormBinding {

    /**
     * Maps each view id to its slot in the bindings array, with slot 0 reserved for the root. For
     * example, R.id.zipCode maps to 9, and the constructor casts bindings[9] to ZipCodeView for
     * the zipCode field.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.card_number_container, 2);
        sViewsWithIds.put(R.id.edit_text_card_number_container, 3);
        sViewsWithIds.put(R.id.edit_text_card_number, 4);
        sViewsWithIds.put(R.id.camera_a11y_view, 5);
        sViewsWithIds.put(R.id.expiry, 6);
        sViewsWithIds.put(R.id.cvv, 7);
        sViewsWithIds.put(R.id.expcvvbarrier, 8);
        sViewsWithIds.put(R.id.zipCode, 9);
        sViewsWithIds.put(R.id.nickname, 10);
    }

    public CardInfoFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten ids plus the root give the array size of 11. No includes are declared, hence null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    public CardInfoFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's alphabetical parameter order. So bindings[5], the camera
        // view, comes first, although it has the fifth id.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.valsaro.payment.capture.commons.ui.CvvView) bindings[7]
            , (com.valsaro.payment.capture.commons.ui.CreditCardEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (com.valsaro.payment.capture.commons.ui.ExpiryDateView) bindings[6]
            , (com.valsaro.payment.capture.commons.ui.NameView) bindings[1]
            , (com.valsaro.payment.capture.commons.ui.NickNameView) bindings[10]
            , (com.valsaro.payment.capture.commons.ui.ZipCodeView) bindings[9]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root view, whose own tag was cleared just before.
        setRootTag(root);
        // Sets the dirty flag and asks for a rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is assigned, not OR-ed, so the initial all-ones value becomes exactly
                // 0x1.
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
        boolean variableSet = true;
            // Returns true for every id, yet no variable is kept.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so changes are never reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a binding pass does here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
