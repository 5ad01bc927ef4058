// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), not served by the registry.
package com.adobe.marketing.mobile;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;
import java.util.List;

/**
 * The display fields of a push message, read from the message's notification part. Action buttons
 * are an Adobe payload feature the stand-in does not decode, so the list is empty.
 */
public class MessagingPushPayload {
    public static class ActionButton {
        private final String label;

        public ActionButton(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    private String channelId;
    private String title;
    private String body;
    private String imageUrl;
    private int notificationPriority;

    public MessagingPushPayload(RemoteMessage message) {
        RemoteMessage.Notification notification = message == null ? null : message.getNotification();
        if (notification != null) {
            channelId = notification.getChannelId();
            title = notification.getTitle();
            body = notification.getBody();
            imageUrl = notification.getImageUrl() == null ? null : notification.getImageUrl().toString();
            Integer priority = notification.getNotificationPriority();
            notificationPriority = priority == null ? 0 : priority;
        }
    }

    public String getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getNotificationPriority() {
        return notificationPriority;
    }

    public List<ActionButton> getActionButtons() {
        return Collections.emptyList();
    }
}
