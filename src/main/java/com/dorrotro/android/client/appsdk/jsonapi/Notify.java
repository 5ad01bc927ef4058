package com.dorrotro.android.client.appsdk.jsonapi;

import com.google.gson.annotations.Expose;

/**
 * Push registration: the sender ID from the server, the registration ID back.
 */
public class Notify {
    public static class NotificationID {
        @Expose
        public String senderID;
        @Expose
        public String id;
    }

    @Expose
    public NotificationID gcm;
}
