package com.valsaro.pr.analyticssdk.sdk.event.clickevents;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.EventParameter;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction.NotificationClick;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.EventRestructuring;

import java.util.List;

/**
 * Builds a notification click event and hands it to EventRestructuring, or returns it as JSON
 * without sending it.
 */
@SuppressWarnings("unused")
public class NotificationClickEvent extends NotificationClick {

    @Nullable
    private String componentId;

    /**
     * Copies every builder field, so a value the builder never set reaches the event as null.
     */
    private NotificationClickEvent(Builder builder) {
        this.setNotificationTitle(Builder.getNotificationTitle(builder));
        this.setNotificationBody(Builder.getNotificationBody(builder));
        this.setNotificationDestination(Builder.getNotificationDestination(builder));
        this.setNotificationData(Builder.getEventParameterList(builder));
        this.componentId = Builder.getComponentId(builder);
    }

    /**
     * Gson drops null fields by default, so fields the builder never set are absent from the JSON
     * rather than present as null.
     */
    public JsonObject toJson() {
        String json = new GsonBuilder().create().toJson(this);
        JsonParser parser = new JsonParser();
        return (JsonObject) parser.parse(json);
    }

    /**
     * Only the title is required. Body, destination, component id and parameter list stay null
     * unless their setters are called.
     */
    public static class Builder {
        private String notificationTitle, notificationBody, componentId;
        private String notificationDestination;
        private List<EventParameter> eventParameterList;

        /**
         * The Notification click event Builder.
         *
         * @param notificationTitle       is the name of your notification.
         */
        public Builder(@NonNull String notificationTitle) {
            this.notificationTitle = notificationTitle;
        }

        /**
         * Returns nothing. The event goes to the EventRestructuring singleton instead of back to
         * the caller.
         */
        public void build() {
            EventRestructuring.getInstance().notificationClickEvent(new NotificationClickEvent(this));
        }

        /**
         * The event parameter list to add to this event.
         *
         * @param eventParameterList     is the event parameter list you want to track.
         */
        public Builder notificationEventParameterList(@Nullable List<EventParameter> eventParameterList) {
            this.eventParameterList = eventParameterList;
            return this;
        }

        /**
         * The componentId that show which component of {@link #notificationTitle}
         * supposed to identify your component that you want to track.
         *
         * @param componentId     is the componentId of {@link #notificationTitle} notification.
         */
        public Builder componentId(@NonNull String componentId) {
            this.componentId = componentId;
            return this;
        }

        /**
         * The additional information of the click Notification.
         *
         * @param notificationBody is the additional information per each clicked notification abstraction.
         */
        public Builder notificationBody(@NonNull String notificationBody) {
            this.notificationBody = notificationBody;
            return this;
        }

        /**
         *
         * @param notificationDestination is the DeepLink and notification click destination. Distinction between DeepLink click and notification click.
         */
        public Builder notificationDestination(@NonNull String notificationDestination) {
            this.notificationDestination = notificationDestination;
            return this;
        }

        /**
         * Builds the same event as build() but only serializes it, so nothing is sent to
         * EventRestructuring.
         */
        public JsonObject returnJsonObject() {
            return new NotificationClickEvent(this).toJson();
        }

        private static String getNotificationTitle(Builder builder) {
            return builder.notificationTitle;
        }

        private static String getNotificationBody(Builder builder) {
            return builder.notificationBody;
        }

        private static String getNotificationDestination(Builder builder) {
            return builder.notificationDestination;
        }

        private static String getComponentId(Builder builder) {
            return builder.componentId;
        }

        /**
         * Raw List return type. It is passed straight into setNotificationData without a type
         * check.
         */
        private static List getEventParameterList(Builder builder) {
            return builder.eventParameterList;
        }
    }
}
