package com.valsaro.pr.mytmobile

import com.valsaro.pr.mytmobile.common.activity.TMobileAppCompatActivity

/**
 * Base of the screens that have no data binding of their own (the OOBE screen): a
 * [TMobileAppCompatActivity] that names its analytics page id.
 */
abstract class TmoBaseActivity : TMobileAppCompatActivity() {

    abstract val pageId: String
}
