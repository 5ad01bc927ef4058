/*
 * Sorts a store into one of four display types. For each type it supplies a readable name string
 * resource plus map marker icons for the unselected and selected states. getRetailStoreType reads
 * a Store's type, tags and definition to pick the constant. The marker getters turn the stored
 * drawable ids into map BitmapDescriptors through ResourceUtil.
 */
package com.valsaro.pr.mytmobile.model.storelocator;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.valsaro.pr.androidcommon.object.Verify;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.utils.ResourceUtil;

import java.util.List;

public enum RetailStoreType {
    /**
     * Arguments are name string, unselected marker, selected marker; three types share the same
     * unselected drawable.
     */
    TMO_FIRST_PARTY(R.string.store_locator_type_tmo_store, R.drawable.store_locator_mag_dot, R.drawable.store_locator_t_store),
    TMO_THIRD_PARTY(R.string.store_locator_type_tmo_branded_store, R.drawable.store_locator_mag_dot, R.drawable.store_locator_t_store),
    AUTHORIZED_DEALER(R.string.store_locator_type_authorized_dealer, R.drawable.store_locator_black_dot, R.drawable.store_locator_black_phone),
    TMO_SIGNATURE_STORE(R.string.store_locator_type_signature_store, R.drawable.store_locator_mag_dot, R.drawable.store_locator_signature_store);

    public static final String STORE_TYPE_RETAIL = "RETAIL";
    public static final String STORE_TAG_SIGNATURE = "signature";
    public static final String STORE_TYPE_NATIONAL_RETAIL = "National Retail";

    public final int storeReadableTypeNameResId;
    public final int storeUnselectedMarkerIcon;
    public final int storeSelectedMarkerIcon;

    RetailStoreType(@StringRes int storeReadableTypeNameResId,
                    @DrawableRes int storeUnselectedMarIcon,
                    @DrawableRes int storeSelectedMarIcon) {
        this.storeReadableTypeNameResId = storeReadableTypeNameResId;
        this.storeUnselectedMarkerIcon = storeUnselectedMarIcon;
        this.storeSelectedMarkerIcon = storeSelectedMarIcon;


    }

    /**
     * Compares the type ignoring case. A RETAIL store becomes the signature type when its tags
     * contain signature (exact case); otherwise it is first party if the definition starts with
     * (F, and third party if it does not. National Retail maps to AUTHORIZED_DEALER. A RETAIL
     * store with no signature tag and a null definition falls back to TMO_THIRD_PARTY, as does any
     * other or null type. Example: type retail, no tags, definition (F12) gives TMO_FIRST_PARTY.
     */
    public static @NonNull
    RetailStoreType getRetailStoreType(@NonNull Store store) {
        if (STORE_TYPE_RETAIL.equalsIgnoreCase(store.getType())) {
            final String storeDefinition = store.getStoreDefinition();
            final List<String> storeTag = store.getStoreTag();
            final boolean hasSignatureTag = !Verify.isEmpty(storeTag) && storeTag.contains(STORE_TAG_SIGNATURE);
            if (hasSignatureTag)
                return TMO_SIGNATURE_STORE;
            else if (storeDefinition != null)
                return storeDefinition.startsWith("(F") ? TMO_FIRST_PARTY : TMO_THIRD_PARTY;
        } else if (STORE_TYPE_NATIONAL_RETAIL.equalsIgnoreCase(store.getType())) {
            return AUTHORIZED_DEALER;
        }
        return TMO_THIRD_PARTY;
    }

    @StringRes
    public int getReadableStoreTypeNameResId() {
        return storeReadableTypeNameResId;
    }

    public BitmapDescriptor getStoreSelectedMarkerIcon() {
        // Builds the descriptor from the drawable on every call; no result is cached in this enum.
        return ResourceUtil.getBitmapDescriptorFromDrawable(storeSelectedMarkerIcon);
    }

    public BitmapDescriptor getStoreUnselectedMarkerIcon() {
        return ResourceUtil.getBitmapDescriptorFromDrawable(storeUnselectedMarkerIcon);
    }
}
