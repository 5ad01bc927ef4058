/*
 * Hosts the device and network help screens in a navigation graph and can open straight to a
 * progress screen for one issue. show() puts an optional issue id in the "extra.issue.id" extra
 * and starts the activity with a slide-in transition. onCreate reads that extra back and navigates
 * only on first creation. The device help Koin module is loaded in onCreate and unloaded in
 * onDestroy, so its definitions exist only while the activity lives. The search, call and chat
 * toolbar actions pass along the pageId that fragments set through setToolbarTitle.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.ui.ScheduleCallActivity
import com.valsaro.pr.mytmobile.common.BaseActivity
import com.valsaro.pr.mytmobile.common.BaseViewModel
import com.valsaro.pr.mytmobile.common.intent.PhoneDialer
import com.valsaro.pr.mytmobile.databinding.ActivityDeviceHelpBinding
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import com.valsaro.pr.mytmobile.devicehelp.di.deviceHelpModule
import com.valsaro.pr.mytmobile.message.MessagingActivity
import com.valsaro.pr.mytmobile.preferences.shared.DeeplinkSharedPreference
import com.valsaro.pr.mytmobile.search.SearchActivity
import com.valsaro.pr.mytmobile.toolbar.AppToolbarOnMenuItemClickListener
import org.koin.android.ext.android.inject
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

class DeviceHelpActivity : BaseActivity<ActivityDeviceHelpBinding, BaseViewModel<*>>() {

    companion object {

        @JvmStatic
        @JvmOverloads
        fun show(activity: Activity, issueId: String? = null) {
            val intent = Intent(activity, DeviceHelpActivity::class.java)
            // The extra is added only for a non-null id; without it onCreate does no navigation
            // and the graph's start destination shows.
            issueId?.let {
                intent.putExtra("extra.issue.id", it)
            }
            activity.startActivity(intent)
            // The transition is set right after startActivity so that it applies to this launch.
            activity.overridePendingTransition(
                R.anim.layout_slide_in_from_right,
                R.anim.layout_slide_out_from_left
            )

        }
    }

    /**
     * Stays empty until a fragment calls setToolbarTitle; the search, call and chat callbacks read
     * it at click time.
     */
    private var pageId : String = ""
    /**
     * The lookup is lazy so it runs after the layout is set up; the cast throws if
     * nav_host_fragment is not a NavHostFragment.
     */
    private val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController
    }

    private val phoneDialer: PhoneDialer by inject()
    private val injectedAuthMode: AuthMode by inject()
    private val deeplinkSharedPreference: DeeplinkSharedPreference by inject()
    private val deeplinkManager: DeeplinkManager by inject()
    /**
     * Return the layout resource id which is used to create the root view.
     *
     * @return layout resource id
     */
    override val layoutId: Int get() = R.layout.activity_device_help

    override val toolbar: Toolbar get() = viewDataBinding.toolbarDeviceHelp.toolBar

    /**
     * Return the view model instance which uses to do data binding.
     *
     * @return BaseViewModel implementation
     */
    override val viewModel: BaseViewModel<*>? get() = null

    /**
     * Return the toolbar image view to set click listener on it.
     *
     * @return toolbar brand icon
     */
    override val toolbarIcon: ImageView get() = viewDataBinding.toolbarDeviceHelp.homeTmoBrandIcon

    /**
     * Return the ID of BR to do data binding.
     *
     * @return BR ID
     */
    override val bindingVariable: Int get() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unloadKoinModules in onDestroy.
        loadKoinModules(deviceHelpModule)
        initToolbar()
        val deepLinkIssueId = intent.getStringExtra("extra.issue.id")
        // On recreation the navigation controller restores its own back stack, so navigating again
        // would push a second progress screen.
        if (savedInstanceState == null) deepLinkIssueId?.let {
            navController.navigate(
                DeviceHelpProgressFragmentDirections.actionGlobalDeviceHelpProgressFragment(it)
            )
        }
    }


    private fun initToolbar() {
        appToolbarController.setToolbarTitle(getString(R.string.device_network_help))
        appToolbarController.setToolbarClickListener(
            AppToolbarOnMenuItemClickListener()
                .addSearchActionCallback {
                    SearchActivity.startSearch(this,getString(R.string.navigation_bar),pageId)
                }
                .addPersistentCartActionCallback {
                    this.deeplinkManager.navigateToPersistentCartPage(this)
                }
                .addCallActionCallback {
                    // A signed-in user gets the scheduled-callback screen with the current pageId;
                    // anyone else gets the care phone dialer.
                    if (authMode.isAuth()) {
                        ScheduleCallActivity.show(this,getString(R.string.navigation_bar),pageId,true)
                    } else {
                        phoneDialer.callCare(this)
                    }
                }
                .addChatActionCallback {
                    if (injectedAuthMode.isAuth()) {
                        MessagingActivity.show(this,getString(R.string.navigation_bar),pageId,true)
                    } else {
                        // The chat link and the force flag are saved before navigateToPage, so
                        // they are already stored when the login page opens.
                        deeplinkSharedPreference.saveDeeplinkUri(Uri.parse("https://www.carrier.example/app/chat"))
                        deeplinkSharedPreference.setForceDeeplink(true)
                        deeplinkManager.navigateToPage(
                            this,
                            Uri.parse("https://www.carrier.example/app/login")
                        )
                    }
                }
        )
        // The back arrow goes through onBackPressed so that it shares the exit animation logic
        // below.
        appToolbarController.setToolBarBackButton {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // This runs after super.onBackPressed, so it checks the destination left after the pop;
        // the reverse slide mirrors the one used in show().
        if(navController.currentDestination?.id == R.id.deviceHelpHomeFragment){
            overridePendingTransition(R.anim.layout_slide_in_from_left,R.anim.layout_slide_out_from_right)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The unload comes after super.onDestroy.
        unloadKoinModules(deviceHelpModule)
    }
    /**
     * An empty title keeps the current toolbar title, but pageId is always updated; for example
     * ("", "p1") changes only pageId.
     */
    internal fun setToolbarTitle(title: String, pageId: String){
        this.pageId = pageId
        if(title.isNotEmpty()){
            appToolbarController.setToolbarTitle(title)
        }
    }



}
