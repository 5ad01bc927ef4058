/*
 * Holds the global and local Do Not Sell settings returned by the service, plus the date of the
 * global one.
 */
package com.valsaro.pr.mytmobile.ccpa.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

/**
 * The DoNotSellResponse class who has the two DNS response:
 * one is Global DNS setting response,
 * another is Local DNS setting response
 */
@Keep
class DoNotSellResponse {
    @Expose
    var globalDoNotSellSetting: String? = null
    @Expose
    var localDoNotSellSetting: String? = null
    @Expose
    var globalDoNotSellSettingDate: String? = null

    /**
     * Two responses are equal only when both global and local settings are non-null on both sides
     * and match. If any of the four is null, the result is false. The date is ignored.
     */
    override fun equals(other: Any?): Boolean {
        var result = false

        if (other !is DoNotSellResponse) {
            return result
        }

        val sObj: DoNotSellResponse = other

        if (sObj.globalDoNotSellSetting != null && sObj.localDoNotSellSetting != null &&
            this.globalDoNotSellSetting != null && this.localDoNotSellSetting != null) {
            result = (this.globalDoNotSellSetting == sObj.globalDoNotSellSetting) &&
                    (this.localDoNotSellSetting == sObj.localDoNotSellSetting)
        }

        return result
    }

    /**
     * Starts at 17 and, for each non-null setting, multiplies by 31 and adds that setting's hash.
     * With both settings null the hash is 17. Like equals, it ignores the date.
     */
    override fun hashCode(): Int {
        var result = 17

        if (globalDoNotSellSetting != null) {
            result = (result * 31) + (globalDoNotSellSetting?.hashCode() ?: 0)
        }
        if (localDoNotSellSetting != null) {
            result = (result * 31) + (localDoNotSellSetting?.hashCode() ?: 0)
        }

        return result
    }
}
