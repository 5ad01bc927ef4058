/*
 * Reports suppression dialog and settings screen analytics through AsyncFusionReporter, mostly by
 * passing string resource ids for the reporter to resolve. Dialog actions and the exit action
 * share the dialog channel and sub-section, while the settings page uses its own pair.
 * trackDialogLinkAction takes both values from the caller. trackOSSettingsAction instead resolves
 * its strings here and sends an explicit parameter map.
 */
package com.valsaro.pr.mytmobile.cxsuppression

import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam
import com.valsaro.pr.mytmobile.utils.ResourceStringManager

class SuppressionAnalytics constructor(
   private val reporter: AsyncFusionReporter,
   private val resourceStrings: ResourceStringManager
) {

   /**
    * These are resource ids, not strings; they are turned into text only where a method calls
    * resourceStrings.getString.
    */
   private val channelName = R.string.fusion_channel_suppression
   private val channelSettingsName = R.string.fusion_channel_suppression_settings
   private val subSectionName = R.string.fusion_sub_section_suppression
   private val subSectionSettingsName = R.string.fusion_sub_section_suppression_settings
   private val pageTypeName = R.string.fusion_page_type_native

   fun trackDialogButtonAction(widgetInteraction: Int, doNotTrack: Int) {
      reporter.reportAction(
         R.string.fusion_suppression_dialog_button_click_name,
         channelName,
         subSectionName,
         R.string.fusion_suppression_page_name,
         R.string.fusion_suppression_page_event,
         R.string.fusion_suppression_asset_button,
         widgetInteraction,
         doNotTrack = doNotTrack
      )
   }

   /**
    * Same event as trackDialogButtonAction, except that the asset id names the icon rather than
    * the button.
    */
   fun trackDialogButtonXAction(widgetInteraction: Int, doNotTrack: Int) {
      reporter.reportAction(
         R.string.fusion_suppression_dialog_button_click_name,
         channelName,
         subSectionName,
         R.string.fusion_suppression_page_name,
         R.string.fusion_suppression_page_event,
         R.string.fusion_suppression_asset_icon,
         widgetInteraction,
         doNotTrack = doNotTrack
      )
   }

   /**
    * The caller chooses the channel and sub-section, so one link event can be attributed to either
    * the dialog or the settings screen. The widget interaction is fixed to the web value, and no
    * doNotTrack value is sent.
    */
   fun trackDialogLinkAction(channel: Int, subSection: Int) {
      reporter.reportAction(
         R.string.fusion_suppression_dialog_link_click_name,
         channel,
         subSection,
         R.string.fusion_suppression_page_name,
         R.string.fusion_suppression_page_event,
         R.string.fusion_suppression_asset_link,
         R.string.fusion_suppression_widget_interaction_web
      )
   }

   fun trackOSSettingsAction(doNotTrack: String) {
      // The app-launch string serves as both the page name here and the event name below;
      // doNotTrack is passed through as given.
      val eventData = mapOf(
         FusionParam.PAGE_CHANNEL.keyName to resourceStrings.getString(channelName),
         FusionParam.PAGE_SUB_SECTION.keyName to resourceStrings.getString(subSectionName),
         FusionParam.PAGE_NAME.keyName to resourceStrings.getString(R.string.fusion_app_launch),
         FusionParam.USER_CONSENT_DO_NOT_TRACK.keyName to doNotTrack
      )
      reporter.reportAction(
         resourceStrings.getString(R.string.fusion_app_launch),
         null,
         null,
         eventData
      )
   }

   /**
    * Differs from trackDialogButtonAction only in reporting the link asset id.
    */
   fun trackSettingsExitAction(widgetInteraction: Int, doNotTrack: Int) {
      reporter.reportAction(
         R.string.fusion_suppression_dialog_button_click_name,
         channelName,
         subSectionName,
         R.string.fusion_suppression_page_name,
         R.string.fusion_suppression_page_event,
         R.string.fusion_suppression_asset_link,
         widgetInteraction,
         doNotTrack = doNotTrack
      )
   }

   fun trackSuppressionDialogPage() {
      reporter.reportPage(
         R.string.fusion_suppression_dialog_page_name,
         channelName,
         subSectionName,
         R.string.fusion_suppression_page_name,
         pageTypeName
      )
   }

   /**
    * Same page event as trackSuppressionDialogPage, but reported under the settings channel and
    * sub-section.
    */
   fun trackSuppressionSettingsPage() {
      reporter.reportPage(
         R.string.fusion_suppression_dialog_page_name,
         channelSettingsName,
         subSectionSettingsName,
         R.string.fusion_suppression_page_name,
         pageTypeName
      )
   }

}
