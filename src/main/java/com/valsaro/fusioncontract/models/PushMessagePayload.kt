/*
 * Carries the fields of a push message: channel, title, body, image link, priority and action
 * buttons. Every field has a default, so an empty payload is valid. The nested builder mirrors the
 * constructor: each setter stores one value and returns the same builder for chaining, and build
 * passes the current values into a new data class.
 */
package com.valsaro.fusioncontract.models

public data class PushMessagePayload(
    val channelId: String? = null,
    val title: String? = null,
    val body: String? = null,
    val imageUrl: String? = null,
    val notificationPriority: Int = 0,
    val actionButtons: List<PushMessageActionButton> = emptyList()
) {
    public class Builder {
        private var channelId: String? = null
        private var title: String? = null
        private var body: String? = null
        private var imageUrl: String? = null
        private var notificationPriority: Int = 0
        /**
         * The builder keeps the list reference it was given, and build passes that same reference
         * on to the payload.
         */
        private var actionButtons: List<PushMessageActionButton> = emptyList()

        public fun channelId(channelId: String?): Builder {
            this.channelId = channelId
            return this
        }

        public fun title(title: String?): Builder {
            this.title = title
            return this
        }


        public fun body(body: String?): Builder {
            this.body = body
            return this
        }


        public fun imageUrl(imageUrl: String?): Builder {
            this.imageUrl = imageUrl
            return this
        }


        public fun notificationPriority(notificationPriority: Int): Builder {
            this.notificationPriority = notificationPriority
            return this
        }


        public fun actionButtons(actionButtons: List<PushMessageActionButton>): Builder {
            this.actionButtons = actionButtons
            return this
        }


        public fun build(): PushMessagePayload {
            return PushMessagePayload(
                channelId = channelId,
                title = title,
                body = body,
                imageUrl = imageUrl,
                notificationPriority = notificationPriority,
                actionButtons = actionButtons
            )
        }
    }

}
