/*
 * Holds the string keys for home-screen event-bus events and the payload classes that can travel
 * with them. Each payload class implements BusEventData. The hand-written classes have mutable
 * public fields that start null and are filled after construction. The data classes take their
 * values through the constructor.
 */
package com.valsaro.pr.mytmobile.home

import android.app.Activity
import com.valsaro.cardengine.coredata.chrome.ChromeStyle
import com.valsaro.cardengine.coredata.chrome.TabBarItem
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.coredata.cxsuppression.SuppressionRuleTypes
import com.valsaro.pr.androidcommon.eventbus.BusEventData
import kotlin.jvm.JvmField

object BusEventsHome {
    /**
     * These are compile-time constants, so each value is inlined at every use site, and changing
     * one needs a rebuild of its callers.
     */
    const val SHOW_USER_SESSION_EXPIRED_DIALOG = "home.event.show_user_session_expired_dialog"
    const val SHOW_SPINNER = "home.event.show.spinner"
    const val HIDE_SPINNER = "home.event.hide.spinner"
    const val HIDE_MODAL_PAGE = "home.event.hide.modal.page"
    const val SETUP_PAGE_DESIGN = "home.event.setup.page.designs"
    const val UPDATE_PERSISTENT_CART_COUNT = "home.event.update.persistentcart.count"
    const val COMPLETED_DOWNLOAD_PAGE = "home.event.completed.download.page"
    const val OPEN_SHOP = "home.event.open_shop"
    const val REFRESH_PAGE = "home.event.refresh.page"
    const val READY_FOR_DEEPLINK = "home.event.ready.for.deeplink"
    const val REFRESH_CARD = "home.event.refresh.card"
    const val OPEN_ROOT_TAB_PAGE = "home.event.open.root.tab.page"

    /**
     * All four fields stay null until set, and toString prints each one, nulls included.
     */
    class PageDetails : BusEventData {
        @JvmField var chromeStyle: ChromeStyle? = null
        @JvmField var tabBarItem: TabBarItem? = null
        @JvmField var cta: CeCta? = null
        @JvmField var tabPosition: Int? = null

        override fun toString(): String {
            return "Setup page design with { chromeStyle: $chromeStyle, tabBarItem: $tabBarItem, cta: $cta, tabPosition: $tabPosition }"
        }
    }

    /**
     * Data classes get equals, hashCode and toString from their constructor values, unlike the
     * hand-written classes here.
     */
    data class PersistentCartDetail(val cartItemCount: Int?) : BusEventData

    data class PageRefreshDetail(val pageId: String?) : BusEventData

    /**
     * Both ids are non-null, unlike the nullable fields elsewhere.
     */
    data class CardRefreshDetail(val pageId: String, val cardId: String) : BusEventData

    class PageDownloadedDetail : BusEventData {
        @JvmField var pageTitle: String? = null

        override fun toString(): String {
            // The char-to-String conversions keep this concatenation producing text, for example
            // PageDownloadDetail{pageTitle='Home'}.
            return "PageDownloadDetail{" +
                    "pageTitle='" + pageTitle + '\''.toString() +
                    '}'.toString()
        }
    }

    class SuppressionActivity : BusEventData {
        @JvmField var activity: Activity? = null

        override fun toString(): String {
            return "SuppressionActivity{" +
                    "activity=" + activity +
                    '}'.toString()
        }
    }
  
    class RuleType : BusEventData {
        var ruleType: SuppressionRuleTypes? = null
        var activity: Activity? = null

        override fun toString(): String {
            return "RuleType{" +
                    "ruleType=" + ruleType?.name +
                    '}'.toString()
        }
    }
   }
