/*
 * Builds a "frame" stream message carrying one frame's bytes, id, display and MIME type, plus the
 * base timestamp.
 */
package io.quarara;

import androidx.annotation.NonNull;

class StreamFrameMessage extends StreamMessage {
    private static final String MESSAGE_KEY = "frame";

    public StreamFrameMessage(int display, int frameId, @NonNull byte[] data, @NonNull String mimeType) {
        super(MESSAGE_KEY);

        this.put("type", "Frame");
        this.put("id", frameId);
        this.put("data", data);
        // The display is stored as text, so display 0 becomes "0", while the frame id stays an
        // int.
        this.put("display", String.valueOf(display));
        this.put("mime_type", mimeType);
    }
}
