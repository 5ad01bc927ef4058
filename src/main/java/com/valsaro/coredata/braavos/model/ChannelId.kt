/*
 * Channel id enum; its one entry, Mobile, carries the string "Mobile".
 */
package com.valsaro.coredata.braavos.model

enum class ChannelId(val value: String) {
    Mobile("Mobile"),
}
