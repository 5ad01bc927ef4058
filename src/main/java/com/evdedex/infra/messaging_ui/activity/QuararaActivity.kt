/*
 * Hosts a QuararaFragment full screen, driven by the url, dialog id, brand id and video extras
 * that newIntent puts on the launch intent. On a fresh start it records the dialog id and shows
 * the fragment, which marks the brand active in QuaraRaManager. It then asks the messaging
 * controller to bring the conversation to the foreground, and onDestroy clears the brand flag
 * again. Back, Up and leaving the app try to shrink the screen into picture-in-picture, which
 * needs a dialog id. A non-exported "action.close_silently" broadcast ends the task.
 */
package com.evdedex.infra.messaging_ui.activity

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.commit
import com.evdedex.infra.messaging_ui.R
import com.evdedex.infra.messaging_ui.fragment.QuararaFragment
import com.evdedex.infra.messaging_ui.utils.quarara.addQuararaActions
import com.evdedex.messaging.MessagingFactory
import com.evdedex.messaging.background.QuaraRaManager
import kotlin.jvm.JvmStatic

class QuararaActivity : AppCompatActivity() {

    /**
     * Id of the dialog on screen, set on a fresh start and by onNewIntent; while it is null,
     * picture-in-picture is refused.
     */
    private var dialogId: String? = null
    private var isVideoCall = false
    private var finishOnResume = false
    /**
     * Kept so onDestroy can unregister it; stays null if registration threw.
     */
    private var closeReceiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lpmessaging_ui_activity_quarara)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        title = getString(R.string.lp_title_quarara)

        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragment itself.
        if (savedInstanceState == null) {
            dialogId = intent.getStringExtra("quarara.dialog_id")
            showQuararaFragment(intent)
            // Resume conversation when fragment is first created
            resumeConversation(intent)
        }

        // Read on every creation and passed into the picture-in-picture actions.
        isVideoCall = intent.getBooleanExtra("quarara.is_video", false)

        // The elvis keeps an existing receiver; otherwise the new one is registered and stored, or
        // null is stored if registration throws.
        closeReceiver = closeReceiver ?: object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                finishAndRemoveTask()
            }
        }.let { receiver ->
            val filter = IntentFilter("action.close_silently")
            try {
                registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
                receiver
            } catch (e: Throwable) {
                null
            }
        }
    }

    override fun onDestroy() {
        // An unregister failure is swallowed, and the field is cleared only when unregistering
        // succeeded.
        runCatching {
            closeReceiver?.let { unregisterReceiver(it) }
        }.onSuccess {
            closeReceiver = null
        }
        val brandId = intent?.getStringExtra("quarara.brand_id")
        if(brandId != null) {
            // Clears the flag that showQuararaFragment set for this brand.
            QuaraRaManager.instance.setIsQuararaActive(brandId, false)
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val dialogId = intent?.getStringExtra("quarara.dialog_id")
        // Only a different dialog id swaps the fragment; the same id or a missing extra keeps the
        // current screen.
        if (intent != null && dialogId != null && dialogId != this.dialogId) {
            this.dialogId = dialogId
            showQuararaFragment(intent)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up first tries picture-in-picture; if that fails, the activity finishes and the item
        // still goes to super.
        if (item.itemId == android.R.id.home) {
            if (tryEnterPipMode()) {
                finishOnResume = true
                return true
            } else {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        super.onStop()
        // Once the activity is stopped while in picture-in-picture, the whole task is removed
        // rather than left in the background.
        if(isInPictureInPictureMode) {
            finishAndRemoveTask()
        }
    }
    
    /**
     * Going home or switching apps moves the screen into picture-in-picture automatically.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        tryEnterPipMode()
    }

    override fun onBackPressed() {
        if (tryEnterPipMode()) {
            finishOnResume = true
        } else {
            super.onBackPressed()
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        finishOnResume = true
        updateActionBarVisibility(isInPictureInPictureMode)
    }

    private fun updateActionBarVisibility(isInPictureInPictureMode: Boolean) {
        val actionBar = supportActionBar
        if (isInPictureInPictureMode) {
            actionBar?.hide()
        } else {
            actionBar?.show()
        }
    }

    private fun tryEnterPipMode(): Boolean {
        return enterPipMode(true)
    }
    
    private fun enterPipMode(isVoiceEnabled: Boolean): Boolean {
        // Returns false without a dialog id; otherwise returns what the platform
        // picture-in-picture request returned.
        return dialogId?.let { enterPictureInPictureMode(createPipParams(it, isVoiceEnabled)) } ?: false
    }

    /**
     * Seamless resize is only set on API 31 and up. The aspect ratio 150/100 gives a window 1.5
     * times wider than tall. The actions are added for this dialog, call type and voice state.
     */
    private fun createPipParams(dialogId: String, isVoiceEnabled: Boolean) =
        PictureInPictureParams.Builder()
            .apply { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) setSeamlessResizeEnabled(true) }
            .setAspectRatio(Rational(150, 100))
            .let { builder -> builder.addQuararaActions(
            this@QuararaActivity,
            dialogId, isVideoCall, isVoiceEnabled
        ) }
            .build()

    /**
     * Rebuilds the params so the picture-in-picture voice action matches the given state; it does
     * nothing outside picture-in-picture, and failures are ignored.
     */
    fun changePipVoiceIcon(isVoiceEnabled: Boolean) {
        if(isInPictureInPictureMode) {
            runCatching {
                dialogId?.let { setPictureInPictureParams(createPipParams(it, isVoiceEnabled)) }
            }
        }
    }

    fun hideQuararaScreen() {
        finishAndRemoveTask()
    }

    /**
     * Returns without effect if the controller is not initialised or if the brand id,
     * authentication params or view params are missing.
     */
    private fun resumeConversation(intent: Intent) {
        val controller = MessagingFactory.getInstance().getController()
        if (controller?.isInitialized != true) {
            return
        }
        val brandId = intent.getStringExtra("quarara.brand_id") ?: return
        val lpAuthenticationParams = controller.mAccountsController.getLPAuthenticationParams(brandId) ?: return
        val conversationViewParams = controller.conversationViewParams ?: return
        controller.moveToForeground(brandId, lpAuthenticationParams, conversationViewParams)
    }

    private fun showQuararaFragment(intent: Intent) {
        // All three extras are required, so a missing one leaves both the fragment and the brand
        // flag unchanged.
        val url = intent.getStringExtra("quarara.url") ?: return
        val dialogId = intent.getStringExtra("quarara.dialog_id") ?: return
        val brandId = intent.getStringExtra("quarara.brand_id") ?: return
        QuaraRaManager.instance.setIsQuararaActive(brandId, true)
        val fragment = QuararaFragment.newInstance(url, dialogId, brandId)
        // Replacing under a fixed tag swaps out any fragment shown before.
        supportFragmentManager.commit {
            replace(R.id.lpmessaging_ui_quarara_fragment_container, fragment, "QuararaFragment")
        }
    }
    
    companion object {
        @JvmStatic
        fun Activity.newIntent(url: String, dialogId: String, brandId: String, isVideoCall: Boolean): Intent =
            Intent(this, QuararaActivity::class.java)
                .putExtra("quarara.url", url)
                .putExtra("quarara.dialog_id", dialogId)
                .putExtra("quarara.brand_id", brandId)
                .putExtra("quarara.is_video", isVideoCall)
    }
}
