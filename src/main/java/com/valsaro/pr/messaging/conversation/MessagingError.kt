/*
 * A sealed set of error kinds, each a Throwable with a message, so callers can use an exhaustive
 * when over the subclass.
 */
package com.valsaro.pr.messaging.conversation

/**
 * Every subclass shown requires a non-null message, so the default null is not used by them.
 */
public sealed class MessagingError(message: String? = null) : Throwable(message) {
    public class Socket(message: String) : MessagingError(message)
    public class Timeout(message: String) : MessagingError(message)
    public class StepUpFailure(message: String) : MessagingError(message)
    public class Idp(message: String) : MessagingError(message)
    public class Csds(message: String) : MessagingError(message)
    public class Version(message: String) : MessagingError(message)
    public class Unknown(message: String) : MessagingError(message)
    public class InvalidCertificate(message: String) : MessagingError(message)
}
