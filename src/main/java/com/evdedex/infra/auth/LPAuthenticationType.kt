/*
 * Maps each authentication type to a stored integer and back, using a SparseArray that is filled
 * once when the companion object is first initialized.
 */
package com.evdedex.infra.auth

import android.util.SparseArray

enum class LPAuthenticationType(val storageVal:Int) {

    SIGN_UP(0),
    UN_AUTH(1),
    AUTH(2);

    companion object {

        private val storageValMap = SparseArray<LPAuthenticationType>(LPAuthenticationType.values().size)

        init {
            for (type in LPAuthenticationType.values())
                storageValMap.put(type.storageVal, type)
        }

        /**
         * Returns null for any integer other than 0, 1 or 2.
         */
        fun fromStorageVal(storageVal: Int): LPAuthenticationType? {
            return LPAuthenticationType.storageValMap.get(storageVal)
        }
    }
}
