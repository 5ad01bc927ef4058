/*
 * Builds a page-view-stop event whose duration runs from the time PageUUID holds for the page's
 * view UUID up to the moment the Builder is constructed. The Builder gathers page type, page id,
 * an optional component id and a web URL. It then either hands a finished model to the
 * EventRestructuring singleton through build(), or returns it as JSON through returnJsonObject()
 * without dispatching it. The model copies every Builder field in its constructor, and getDuration
 * and setDuration are overridden to use its own durationInMills field.
 */
package com.valsaro.pr.analyticssdk.sdk.event.lifecycleevents;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.activity.PageViewStop;
import com.valsaro.pr.analyticssdk.sdk.event.page.PageUUID;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.EventRestructuring;

@SuppressWarnings("unused")
public class PageViewStopModel extends PageViewStop {

    /**
     * Values copied from the Builder; default Gson leaves any that are null out of the toJson
     * output.
     */
    private String componentIdInfo, webPageURL, pageType, pageId;
    private Long durationInMills;

    public PageViewStopModel(Builder builder) {
        this.pageType = Builder.getPageType2(builder);
        this.pageId = Builder.getPageId2(builder);
        this.webPageURL = Builder.getWebPageUrl(builder);
        this.durationInMills = Builder.getDurationInMills(builder);
        this.componentIdInfo = Builder.getComponentIdInfo2(builder);
    }

    public String getComponentIdInfo() {
        return componentIdInfo;
    }

    @Override
    public Long getDuration() {
        return durationInMills;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPageType() {
        return pageType;
    }

    public String getWebPageURL() {
        return webPageURL;
    }

    @Override
    public void setDuration(Long duration) {
        this.durationInMills = duration;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * Serializes with a default Gson, which also includes fields inherited from PageViewStop, then
     * reparses the string into a tree. For example, when no componentId was set, componentIdInfo
     * is absent from the result.
     */
    public JsonObject toJson() {
        String json = new GsonBuilder().create().toJson(this);
        JsonParser parser = new JsonParser();
        return (JsonObject) parser.parse(json);
    }

    public static class Builder {

        private String componentIdInfo, webPageUrl, pageType, pageId;
        private Long durationInMills;

        public Builder(@NonNull String pageType, @Nullable String pageId) {
            this.pageType = pageType;
            this.pageId = pageId;
            // The duration is fixed here, not in build(): for a stored time of 1000 and a current
            // time of 4500 it is 3500 ms, and any delay before build() is not counted.
            try {
                this.durationInMills = System.currentTimeMillis() - PageUUID.getInstance().getTime(PageUUID.getInstance().getViewUUID(pageId));
            } catch (NullPointerException e) {
                this.durationInMills = (long) 0;
            }
        }

        /**
         * Each call creates a new model and passes it on, so calling build() twice dispatches two
         * events with the same duration.
         */
        public void build() {
            EventRestructuring.getInstance().pageViewStop(new PageViewStopModel(this));
        }

        /**
         * Produces the same model as build() but only serializes it, so nothing reaches
         * EventRestructuring.
         */
        public JsonObject returnJsonObject() {
            return new PageViewStopModel(this).toJson();
        }

        public Builder componentId(@NonNull String componentId) {
            this.componentIdInfo = componentId;
            return this;
        }

        public Builder webPageUrl(@NonNull String webPageUrl) {
            this.webPageUrl = webPageUrl;
            return this;
        }

        private static String getComponentIdInfo2(Builder builder) {
            return builder.componentIdInfo;
        }

        private static String getWebPageUrl(Builder builder) {
            return builder.webPageUrl;
        }

        private static String getPageId2(Builder builder) {
            return builder.pageId;
        }

        private static String getPageType2(Builder builder) {
            return builder.pageType;
        }

        private static Long getDurationInMills(Builder builder) {
            return builder.durationInMills;
        }
    }
}
