/*
 * Holds one review photo as a Content object with two address strings, the full-size rendition and
 * the thumbnail. Gson fills both when it decodes a Review's photos.
 */
package com.valdelio.bvandroidsdk;

/** A photo attached to a review. */
public final class Photo {
    /**
     * Null when the photo object in the answer has no content key.
     */
    private final Content content;

    public Photo(Content content) {
        this.content = content;
    }

    public Content getContent() { return content; }

    /** Addresses of the photo's renditions. */
    public static final class Content {
        private final String normalUrl;
        private final String thumbnailUrl;

        public Content(String normalUrl, String thumbnailUrl) {
            this.normalUrl = normalUrl;
            this.thumbnailUrl = thumbnailUrl;
        }

        public String getNormalUrl() { return normalUrl; }

        public String getThumbnailUrl() { return thumbnailUrl; }
    }
}
