/*
 * Banner styles: ERROR banners have no dismiss control, and WARNING banners are dismissible.
 */
package com.valsaro.pr.mytmobile.payments.common.ui

enum class BannerType {
    ERROR,
    WARNING
}
