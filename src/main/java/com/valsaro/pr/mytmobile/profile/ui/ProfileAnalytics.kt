/*
 * Sends profile-screen analytics through the shared Analytics object. Each click method forwards
 * its arguments unchanged, inserts the page location string from app resources, and tags the event
 * with ProfileAnalytics as its source class.
 */
package com.valsaro.pr.mytmobile.profile.ui

import android.content.Context
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics

/**
 * The context is used only to resolve R.string.element_location_page on each click call, so it
 * must be able to read app resources.
 */
class ProfileAnalytics(private val context: Context) {
    fun alertClickEvent(
        controlName: String,
        pageId: String,
        destination: String? = null
    ) = Analytics.alertClickEvent(
        controlName,
        context.getString(R.string.element_location_page),
        pageId,
        destination,
        ProfileAnalytics::class.java
    )

    /**
     * Unlike the click events, alertView sends no page location or page id, just the alert text
     * and source class.
     */
    fun alertView(
        title: String,
        message: String
    ) = Analytics.alertView(title, message, ProfileAnalytics::class.java)

    fun linkClickEvent(
        controlName: String,
        pageId: String,
        destination: String? = null
    ) = Analytics.linkClickEvent(
        controlName,
        context.getString(R.string.element_location_page),
        pageId,
        destination,
        ProfileAnalytics::class.java
    )

    /**
     * reportButtonClick is forwarded to Analytics.buttonClickEvent, with destination left null
     * unless a caller passes one.
     */
    fun reportButtonClick(
        controlName: String,
        pageId: String,
        destination: String? = null
    ) = Analytics.buttonClickEvent(
        controlName,
        context.getString(R.string.element_location_page),
        pageId,
        destination,
        ProfileAnalytics::class.java
    )

}
