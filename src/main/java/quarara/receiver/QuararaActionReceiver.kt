package quarara.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.evdedex.infra.messaging_ui.utils.quarara.OnQuararaActionListener

class QuararaActionReceiver(private val listener: OnQuararaActionListener) : BroadcastReceiver() {
    /**
     * Called when an intent with action is received.
     * @param context The context in which the receiver is running.
     * @param intent The intent that is received.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or an unknown action matches no branch and is ignored.
        when (intent?.action) {
            "action.flip_camera" -> listener.onCameraChanged()
            "action.mute_video" -> listener.onVideoStateChanged()
            "action.mute_mic" -> listener.onMicrophoneStateChanged()
            "action.end_call" -> {
                // dialogId is null when the extra is absent and is passed on unchanged.
                val dialogId = intent?.getStringExtra("dialog.id")
                listener.onCallEnded(dialogId)
            }
        }
    }
}
