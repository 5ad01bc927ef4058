/*
 * Carries a link-preview message: the caption text, the URL to parse, and preview fields (title,
 * description, image URL and site name). The two-string constructor fills only the caption and the
 * URL. The JSON constructor reads all six snake_case keys, and getMessage writes them back under
 * the same keys as a JSON string. getCaption returns the caption as is, and getMessageText returns
 * it stripped of special characters.
 */
package com.evdedex.api.request.message;

import com.evdedex.infra.log.LPLog;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPublishMessage extends BasePublishMessage {


    public String title;
    public String description;
    public String imageUrl;
    public String originalMessage;
    public String originalUrlToParse;
    public String siteNameUrlToParse;


    /**
     * @param originalMessage - String with Caption
     * @param originalUrlToParse - URL string to parse
     */
    public JsonPublishMessage(String originalMessage, String originalUrlToParse) {
        // Both arguments must be non-null, since each is trimmed. The preview fields stay null
        // until assigned through the public fields.
        this.originalMessage = originalMessage.trim();
        this.originalUrlToParse = originalUrlToParse.trim();
    }

    public JsonPublishMessage(JSONObject json) {
        // The json must be non-null, and any missing key becomes an empty string.
        this.title = json.optString("title");
        this.description = json.optString("description");
        this.imageUrl = json.optString("image_url");
        this.originalMessage = json.optString("original_message");
        this.originalUrlToParse = json.optString("original_url_to_parse");
        this.siteNameUrlToParse = json.optString("site_name_url_to_parse");
    }

    @Override
    public String getMessage() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", title);
            jsonObject.put("description", description);
            jsonObject.put("image_url", imageUrl);
            jsonObject.put("original_message", originalMessage);
            jsonObject.put("original_url_to_parse", originalUrlToParse);
            jsonObject.put("site_name_url_to_parse", siteNameUrlToParse);
        } catch (JSONException e) {
            LPLog.INSTANCE.d("JsonPublishMessage", "getMessage - Can't create URL message:");
        }

        // JSONObject.put with a null value drops the key, so fields never set are absent from the
        // string. For example, all four preview keys are missing after the two-string constructor.
        // The result is returned as a serialized string, not an object.
        return jsonObject.toString();
    }

    @Override
    public String getMessageText() {
        return getMessageTextWithoutSpecialChars(this.originalMessage);
    }

    public String getCaption() {
        return this.originalMessage;
    }

    @Override
    public PublishMessageType getType() {
        return PublishMessageType.JSON;
    }
}
