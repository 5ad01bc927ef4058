/*
 * Carries an enabled flag, brand id and external chat URL as @Expose-marked fields for Gson;
 * extending TmoModel makes it Serializable and able to pretty-print itself.
 */
package com.valsaro.pr.mytmobile.message.config

import com.google.gson.annotations.Expose
import com.valsaro.pr.mytmobile.model.TmoModel
import kotlin.jvm.JvmField

class EvdeDex: TmoModel() {
    @Expose
    var enabled: Boolean? = null

    @Expose
    @JvmField
    var brand_id: String? = null

    @Expose
    @JvmField
    var external_chat_url: String? = null

    override fun toString(): String {
        return "Evdedex{" +
                "enabled=" + enabled +
                ", brand_id='" + brand_id + '\'' +
                ", external_chat_url='" + external_chat_url + '\'' +
                '}'
    }
}
