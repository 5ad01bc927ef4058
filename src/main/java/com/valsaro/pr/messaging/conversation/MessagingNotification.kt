package com.valsaro.pr.messaging.conversation

/**
 * Notifications to let you know about internal messaging events.  These events, if you are listening to them,
 * are notifications that are emitted by the messaging SDK itself.  Generally, they are not necessary for flows
 * using push notifications.  Notifications are informational events, in that the application does not need to
 * perform any action in order to handle the event.  This is why they are simply indicators about what has
 * happened, and not things that have been sent back to the application to handle.
 */
public sealed class MessagingNotification {

    /**
     * This event is emitted whenever a token expires.  Tokens can expire from cached memory and from cached
     * disk, since to support a killed app, the library must be able to send messaging events in the background
     * and since these are JWT tokens, they will not have been clearly revoked, but could
     * have expired.  If an object could not be found in cached memory or cached disk, this indicates a token
     * has expired and the retry to get a later token will begin.
     */
    public object TokenExpired : MessagingNotification()

    /**
     * This event is emitted when user has been logged out by SFDC and
     * this is related to our unauthenticated flow. Both the Healthcare agent and the Customer need
     * to be notified via this notification, so that Unauthenticated Conversation initiation(starting a
     * new chat controller instance for the same token) can be attempted or other messaging availability can
     * be evaluated. SFDC might log out the user, because of their session time out value. However, this
     * depends on what is set in the SFDC environment.
     */
    public object UnauthenticatedUserExpired : MessagingNotification()

}
