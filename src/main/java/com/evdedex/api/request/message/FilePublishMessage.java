/*
 * Carries a file attachment message as four strings: caption, relative path, file type and
 * preview. It can be built from those values or read from a JSON object, and getMessage writes it
 * back under the same keys. getMessageText returns the caption after the base class strips leading
 * whitespace and zero-width characters.
 */
package com.evdedex.api.request.message;

import com.evdedex.infra.log.LPLog;

import org.json.JSONException;
import org.json.JSONObject;

public class FilePublishMessage extends BasePublishMessage {

	public static final String CAPTION = "caption";
	public static final String RELATIVE_PATH = "relativePath";
	public static final String FILE_TYPE = "fileType";
	public static final String PREVIEW = "preview";

	public String caption;
	public String relativePath;
	public String fileType;
	public String preview;

	public FilePublishMessage(String caption, String relativePath, String fileType, String preview) {
		this.caption = caption;
		this.relativePath = relativePath;
		this.fileType = fileType;
		this.preview = preview;
	}

	/**
	 * With a null json every field stays null. Otherwise optString gives an empty string for a
	 * missing key, so the caption is trimmed in either case.
	 */
	public FilePublishMessage(JSONObject json) {
		if (json != null) {
			this.caption = json.optString(CAPTION);
			if (this.caption != null) {
				this.caption = this.caption.trim();
			}
			this.relativePath = json.optString(RELATIVE_PATH);
			this.fileType = json.optString(FILE_TYPE);
			this.preview = json.optString(PREVIEW);
		}
	}

	public String getCaption() {
		return this.caption;
	}

	public String getRelativePath() {
		return this.relativePath;
	}

	public String getFileType() {
		return this.fileType;
	}

	public String getPreview() {
		return this.preview;
	}

    @Override
    public PublishMessageType getType() {
        return PublishMessageType.FILE;
    }

    @Override
    public JSONObject getMessage() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The keys match the ones the JSON constructor reads, so a message survives a round
            // trip. If a put fails, the partly filled object is still returned.
            jsonObject.put(CAPTION, this.caption);
            jsonObject.put(RELATIVE_PATH, this.relativePath);
            jsonObject.put(FILE_TYPE, this.fileType);
            jsonObject.put(PREVIEW, this.preview);
        } catch (JSONException e) {
            LPLog.INSTANCE.d("FilePublishMessage", "Can't create file message:");
        }

        return jsonObject;
    }

    @Override
    public String getMessageText() {
        return getMessageTextWithoutSpecialChars(this.caption);
    }
}
