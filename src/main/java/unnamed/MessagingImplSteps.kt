package unnamed

import android.util.Log
import com.valsaro.pr.messaging.MessagingImpl
import com.valsaro.pr.messaging.config.ConfigurationData
import com.valsaro.pr.messaging.conversation.ConversationToken
import com.valsaro.pr.messaging.conversation.MessagingError
import com.valsaro.pr.messaging.conversation.MessagingNotification
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

// The Rx steps of MessagingImpl. They build only together with MessagingImpl.kt.

/**
 * An Idp error means the conversation token was refused: messaging reconnects with a fresh one.
 * Other errors are passed on unchanged.
 */
internal class ErrorEventsConsumer(private val messaging: MessagingImpl) : Consumer<MessagingError> {
    override fun accept(error: MessagingError) {
        if (error is MessagingError.Idp) {
            messaging.reconnect().subscribe()
        }
    }
}

/**
 * A TokenExpired notification reconnects with a fresh token; other notifications complete at once.
 */
internal class NotificationCompletableMapper(private val messaging: MessagingImpl) :
    Function<MessagingNotification, CompletableSource> {
    override fun apply(notification: MessagingNotification): CompletableSource =
        if (notification is MessagingNotification.TokenExpired) messaging.reconnect() else Completable.complete()
}

/**
 * Runs once the chat SDK has initialized.
 */
internal class InitCompleteAction(private val messaging: MessagingImpl) : Action {
    override fun run() {
        Log.d("Messaging", "Messaging SDK initialized")
    }
}

/**
 * Applies each configuration the loader delivers.
 */
internal class ConfigurationApplier(private val messaging: MessagingImpl) :
    Function<ConfigurationData, CompletableSource> {
    override fun apply(configuration: ConfigurationData): CompletableSource =
        messaging.applyConfiguration(configuration)
}

/**
 * Reconnects the chat SDK with the refreshed conversation token.
 */
internal class TokenRefreshMapper(private val messaging: MessagingImpl) :
    Function<ConversationToken, CompletableSource> {
    override fun apply(token: ConversationToken): CompletableSource =
        messaging.chatHandler.reconnect(token.value)
}
