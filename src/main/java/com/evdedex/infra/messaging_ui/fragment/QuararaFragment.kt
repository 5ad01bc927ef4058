/*
 * Shows a call page in a WebView built in code, then loads the url argument once the view exists.
 * The chrome client grants the page only video and audio capture. Picture-in-picture actions
 * arrive through a broadcast receiver that is registered in onViewCreated and released in
 * onDestroyView. Camera and video actions become JavaScript events on the page. The microphone
 * toggle instead mutes the device microphone itself and updates the activity's PiP icon.
 */
package com.evdedex.infra.messaging_ui.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.messaging_ui.activity.QuararaActivity
import com.evdedex.infra.messaging_ui.utils.quarara.OnQuararaActionListener
import com.evdedex.infra.messaging_ui.utils.quarara.registerForQuararaActions

/**
 * The call page of one QUARARA (call) dialog in a WebView. The page may use the camera and the
 * microphone; the picture-in-picture actions of QuararaActivity reach it through
 * OnQuararaActionListener.
 */
class QuararaFragment : Fragment(), OnQuararaActionListener {

    private var webView: WebView? = null
    private var actionReceiver: BroadcastReceiver? = null
    /**
     * This is the mute state that only this fragment sets. It starts true, so the first toggle
     * mutes.
     */
    private var isMicEnabled = true

    /**
     * These are read from the arguments on each access, and are null when the fragment was built
     * without newInstance.
     */
    private val url: String? get() = arguments?.getString(ARG_URL)
    private val dialogId: String? get() = arguments?.getString(ARG_DIALOG_ID)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = WebView(inflater.context)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        // Lets the page start audio and video without a user tap, so the call can play as soon as
        // it loads.
        view.settings.mediaPlaybackRequiresUserGesture = false
        // Setting a plain WebViewClient keeps page navigation inside this WebView instead of
        // handing links to another app.
        view.webViewClient = WebViewClient()
        view.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest) {
                // The call page gets the camera and the microphone, nothing else.
                val allowed = request.resources.filter {
                    it == PermissionRequest.RESOURCE_VIDEO_CAPTURE || it == PermissionRequest.RESOURCE_AUDIO_CAPTURE
                }
                // Example: a request for video capture and protected media grants only video
                // capture, while a request with neither capture resource is denied outright.
                if (allowed.isEmpty()) request.deny() else request.grant(allowed.toTypedArray())
            }
        }
        webView = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The receiver is registered before the page loads so that actions can reach it. It is
        // kept so onDestroyView can unregister it.
        actionReceiver = requireContext().registerForQuararaActions(this)
        url?.let { webView?.loadUrl(it) }
    }

    override fun onDestroyView() {
        // runCatching absorbs the IllegalArgumentException that unregisterReceiver throws for a
        // receiver that is no longer registered.
        actionReceiver?.let { receiver -> runCatching { requireContext().unregisterReceiver(receiver) } }
        actionReceiver = null
        // The mute applies to the whole device, so a call left muted is unmuted before the view
        // goes away.
        if (!isMicEnabled) setMicrophoneMute(false)
        // Destroying the WebView ends the page and its media. Dropping the reference makes later
        // action callbacks find no view and do nothing.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    override fun onCameraChanged() = sendActionToPage("flip_camera")

    override fun onVideoStateChanged() = sendActionToPage("mute_video")

    /** Mutes or unmutes the device microphone and shows the new state in the PiP action. */
    override fun onMicrophoneStateChanged() {
        // The flag flips first and muting takes its inverse: enabled true means mute false.
        isMicEnabled = !isMicEnabled
        setMicrophoneMute(!isMicEnabled)
        (activity as? QuararaActivity)?.changePipVoiceIcon(isMicEnabled)
    }

    /** Ends this dialog's call: closes the call screen. An end for another dialog is ignored. */
    override fun onCallEnded(dialogId: String?) {
        // A null dialog id counts as ending this call. Only a different, non-null id is ignored.
        if (dialogId != null && dialogId != this.dialogId) {
            LPLog.d(TAG, "onCallEnded: not this call's dialog")
            return
        }
        (activity as? QuararaActivity)?.hideQuararaScreen()
    }

    private fun setMicrophoneMute(mute: Boolean) {
        // With no context (fragment detached) or no AudioManager, nothing changes.
        val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        audioManager?.isMicrophoneMute = mute
    }

    /** Tells the call page of a PiP action, as a "quarara.action" event with the action's name. */
    private fun sendActionToPage(action: String) {
        // The action name is spliced into the script as a quoted string, so flip_camera becomes
        // detail 'flip_camera'. The result is not awaited, because the callback is null.
        webView?.evaluateJavascript(
            "window.dispatchEvent(new CustomEvent('quarara.action', {detail: '$action'}));", null
        )
    }

    companion object {
        private const val TAG = "QuararaFragment"
        private const val ARG_URL = "quarara.url"
        private const val ARG_DIALOG_ID = "quarara.dialog_id"
        private const val ARG_BRAND_ID = "quarara.brand_id"

        @JvmStatic
        fun newInstance(url: String, dialogId: String, brandId: String): QuararaFragment =
            QuararaFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_URL, url)
                    putString(ARG_DIALOG_ID, dialogId)
                    putString(ARG_BRAND_ID, brandId)
                }
            }
    }
}
