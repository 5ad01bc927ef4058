/*
 * Turns a quick-action entry read from JSON into an Android ShortcutInfo. The icon name is mapped
 * to a local drawable resource, and the CTA id is parsed as a URI that is opened with ACTION_VIEW.
 * The icon and intent are rebuilt on each access.
 */
package com.valsaro.pr.mytmobile.model.chrome

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import com.google.gson.annotations.Expose
import com.valsaro.cardengine.render.utils.CardEngineResources
import com.valsaro.pr.mytmobile.TMobileApplication
import com.valsaro.pr.mytmobile.model.TmoModel

class Shortcut : TmoModel() {

    @Expose
    var shortcut_id: String? = null

    @Expose
    var shortcut_title: String? = null

    @Expose
    var shortcut_cta_id: String? = null

    @Expose
    var shortcut_icon_name: String? = null

    private val icon: Icon
        get() {
            val iconResId = CardEngineResources.getLocalImageResource(shortcut_icon_name)
            return Icon.createWithResource(TMobileApplication.tmoapp, iconResId)
        }

    private val intent: Intent
        get() {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // Uri.parse wraps the string as it is, without checking it.
            intent.data = Uri.parse(shortcut_cta_id)
            return intent
        }

    /**
     * Needs API 25 (N_MR1), where ShortcutInfo exists; a null shortcut_title throws at the !!
     * before the shortcut is built.
     */
    @get:RequiresApi(api = Build.VERSION_CODES.N_MR1)
    val shortcutInfo: ShortcutInfo
        get() = ShortcutInfo.Builder(TMobileApplication.tmoapp, shortcut_id)
                .setShortLabel(shortcut_title!!)
                .setIcon(icon)
                .setIntent(intent)
                .build()
}
