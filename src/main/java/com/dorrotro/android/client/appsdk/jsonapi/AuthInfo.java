package com.dorrotro.android.client.appsdk.jsonapi;

/**
 * An entry of a message's authInfos list; the app SDK passes it through unread.
 */
public class AuthInfo {
}
