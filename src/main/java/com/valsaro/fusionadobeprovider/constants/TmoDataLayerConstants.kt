/*
 * Names data-layer sections, the two software-info field keys and the four event-type strings:
 * common, action, page and collectPii.
 */
package com.valsaro.fusionadobeprovider.constants

object TmoDataLayerConstants {
    const val DEVICE_DATA = "device_data"
    const val USER_LOCATION = "user_location"
    const val SOFTWARE_INFO = "software_info"
    const val SOFTWARE_INFO_CLIENT_APP_PACKAGE_NAME = "client_name"
    const val SOFTWARE_INFO_CLIENT_APP_VERSION_CODE = "client_version"

    const val COMMON_EVENT_TYPE = "common"
    const val ACTION_EVENT_TYPE = "action"
    const val PAGE_EVENT_TYPE = "page"
    const val COLLECT_PII_EVENT_TYPE = "collectPii"
}
