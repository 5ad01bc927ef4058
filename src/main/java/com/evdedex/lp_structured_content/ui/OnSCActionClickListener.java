package com.evdedex.lp_structured_content.ui;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hears the actions of a clicked structured content element (BaseViewBuilderVisitor.activateActions):
 * each action type with its data and the metadata to send back with it.
 */
public interface OnSCActionClickListener {

    void onLinkActionClick(String uri, JSONArray metadata);

    void onNavigateActionClick(String latitude, String longitude, JSONArray metadata);

    void onPublishTextActionClick(String text, JSONArray metadata);

    void onDatePickerActionClick(JSONObject data);
}
