/*
 * Holds an optional label for one push message action button, made directly or through a chained
 * builder that starts with no label.
 */
package com.valsaro.fusioncontract.models

public data class PushMessageActionButton(
    public val label: String? = null
) {
    public class Builder {
        private var label: String? = null

        public fun label(label: String?): Builder {
            this.label = label
            return this
        }


        public fun build(): PushMessageActionButton {
            return PushMessageActionButton(label = label)
        }
    }

}
