/*
 * Shows the out-of-box experience screen. The static show method decides whether to hand the flow
 * to the separate com.valsaro.echolocate app or to open this activity. The activity loads the Koin
 * oobeModule for its lifetime, passes the launch extras to OOBEViewModel, then inflates its
 * layout.
 */
package com.valsaro.pr.mytmobile.oobe

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.TmoBaseActivity
import com.valsaro.pr.mytmobile.oobe.di.oobeModule
import com.valsaro.pr.mytmobile.utils.Commons
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

class OOBEActivity : TmoBaseActivity() {

    /**
     * The delegate is lazy, so the view model is first resolved in onCreate, after loadKoinModules
     * has run.
     */
    val viewModel: OOBEViewModel by viewModel()

    override val pageId: String
        get() = getString(R.string.page_id_oobe)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadKoinModules(oobeModule)
        // Extras may be null. The in-app launch path stores the source under "source" as an enum
        // ordinal.
        viewModel.setSource(intent.extras)
        setContentView(R.layout.activity_oobe)
    }

    override fun onDestroy() {
        super.onDestroy()
        unloadKoinModules(oobeModule)
    }

    companion object {

        /**
         * launch OOBE screen
         */
        fun show(
            context: Context, oobeSource: OOBESource, intentAction: String?
        ) {
            //prepare intent
            val intent = Intent()
            intent.action = intentAction
            //check if we need open echo. And check if echo can response for this intent
            if (oobeSource != OOBESource.APP_LAUNCH && intentAction != null && Commons.isAppInstalled(
                    context, "com.valsaro.echolocate"
                ) && Commons.canResolveIntent(context, intent, "com.valsaro.echolocate.ui.OOBEActivity")) {
                intent.putExtra("forbidBackKey",true)
                intent.component = ComponentName("com.valsaro.echolocate", "com.valsaro.echolocate.ui.OOBEActivity")
                context.startActivity(intent)
            } else {//showing in this app.
                val intentInside = Intent()
                // Ordinals follow OOBESource declaration order, so reordering its constants
                // changes what a stored number means.
                intentInside.putExtra("source", oobeSource.ordinal)
                intentInside.setClass(context, OOBEActivity::class.java)
                intentInside.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                context.startActivity(intentInside)
            }
        }

    }
}
