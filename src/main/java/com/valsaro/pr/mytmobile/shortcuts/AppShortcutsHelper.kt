/*
 * Publishes the quick actions of a Chrome model as the app's dynamic launcher shortcuts through
 * the system ShortcutManager. Each Shortcut becomes a ShortcutInfo whose icon comes from a local
 * image resource and whose intent opens the shortcut's CTA id as an ACTION_VIEW URI. Entries that
 * fail to build are logged and skipped.
 */
package com.valsaro.pr.mytmobile.shortcuts

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import com.valsaro.cardengine.coredata.chrome.Chrome
import com.valsaro.cardengine.coredata.chrome.Shortcut
import com.valsaro.cardengine.render.utils.CardEngineResources
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.`object`.Verify
import com.valsaro.pr.mytmobile.application.di.KoinStatic

internal object AppShortcutsHelper {
    private fun createShortcutInfo(shortcut: Shortcut): ShortcutInfo? {
        // Any exception while resolving the icon or building the info yields null, so one bad
        // entry drops out without stopping the others.
        return try {

            val shortcutIcon =
                Icon.createWithResource(
                    KoinStatic.appContext,
                    CardEngineResources.getLocalImageResource(shortcut.shortcutIconName)
                )
            val shortcutIntent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(shortcut.shortcutCtaId)
            }

            ShortcutInfo.Builder(
                KoinStatic.appContext, shortcut.shortcutId
            )
                .setShortLabel(shortcut.shortcutTitle.orEmpty())
                .setIcon(shortcutIcon)
                .setIntent(shortcutIntent)
                .build()
        } catch (e: Exception) {
            TmoLog.e("ShortcutInfo build failed: $e")
            null
        }
    }

    fun addDynamicChromeShortcuts(chrome: Chrome) {
        val shortcutsFromChromeCard = chrome.quickActions
        if (!Verify.isEmpty(shortcutsFromChromeCard)) {
            val manager = getShortcutManager()
            // Existing dynamic shortcuts are cleared first, so the new set replaces the old one
            // rather than adding to it. If every entry fails to build, the app is left with no
            // dynamic shortcuts.
            manager.removeAllDynamicShortcuts()
            val shortcutInfoList = shortcutsFromChromeCard?.mapNotNull { shortcut ->
                createShortcutInfo(shortcut)
            }
            shortcutInfoList?.let {
                if (!shortcutInfoList.isNullOrEmpty()) {
                    manager.addDynamicShortcuts(shortcutInfoList)
                }
            }
        } else {
            // An empty or missing quick action list means no dynamic shortcuts at all.
            clearDynamicShortcuts()
        }
    }

    fun getShortcutManager(): ShortcutManager {
        return KoinStatic.appContext.getSystemService(ShortcutManager::class.java)
    }

    fun clearDynamicShortcuts() {
        getShortcutManager().removeAllDynamicShortcuts()
    }
}
