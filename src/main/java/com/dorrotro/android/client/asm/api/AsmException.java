package com.dorrotro.android.client.asm.api;

import com.dorrotro.android.client.asm.api.uaf.json.Extension;
import com.dorrotro.android.client.utils.Outcome;

import java.util.List;

/**
 * Access Service Module API exception.
 * Thrown when an error or other event occurs while processing a call through Access Service Module API.
 */
@SuppressWarnings("WeakerAccess")
public class AsmException extends RuntimeException {
    /**
     * Both extra fields are optional and stay null unless set through the chaining setters.
     */
    private String details;
    private List<Extension> extensions = null;

    /**
     * Outcome of the API call.
     */
    private final Outcome outcome;

    /**
     * Constructs an {@code AsmException} with the specified outcome.
     *
     * @param   outcome   outcome of the API call; its name is used as the detail message.
     */
    public AsmException(Outcome outcome)
    {
        // outcome must not be null here, since its name is read before the field is set.
        super(outcome.name());
        this.outcome = outcome;
    }

    /**
     * Constructs an {@code AsmException} with the specified outcome and detailed message.
     *
     * @param   outcome   outcome of the API call; its name is used as the detail message.
     * @param   message
     *          Detailed message
     */
    public AsmException(Outcome outcome, String message)
    {
        // A null message leaves just the outcome name; otherwise the message is appended, for
        // example an outcome FAILURE with message "x" gives "FAILURE (x)".
        super(outcome.name() + (message != null ? " (" + message + ")" : ""));
        this.outcome = outcome;
    }

    /**
     * Constructs an {@code AsmException} with the specified outcome, detailed message and cause.
     *
     * @param   outcome   outcome of the API call; its name is used as the detail message.
     * @param   message
     *          Detailed message
     * @param   cause   the cause (which is saved for later retrieval by the
     *          {@link #getCause()} method).  (A <tt>null</tt> value is
     *          permitted, and indicates that the cause is nonexistent or
     *          unknown.)
     */
    public AsmException(Outcome outcome, String message, Throwable cause)
    {
        super(outcome.name() + (message != null ? " (" + message + ")" : ""), cause);
        this.outcome = outcome;
    }

    /**
     * Constructs an {@code AsmException} with the specified outcome and cause.
     *
     * @param   outcome   outcome of the API call; its name is used as the detail message.
     * @param   cause   the cause (which is saved for later retrieval by the
     *          {@link #getCause()} method).  (A <tt>null</tt> value is
     *          permitted, and indicates that the cause is nonexistent or
     *          unknown.)
     */
    public AsmException(Outcome outcome, Throwable cause)
    {
        super(outcome.name(), cause);
        this.outcome = outcome;
    }

    /**
     * Returns error outcome of the API call.
     *
     * @return API call error
     */
    public Outcome error()
    {
        return outcome;
    }

    public String getDetails() {
        return details;
    }

    public List<Extension> getExtensions() {
        return extensions;
    }

    /**
     * Returns this so the setters can be chained on a new exception before it is thrown.
     */
    public AsmException setDetails(String details) {
        this.details = details;
        return this;
    }

    public AsmException setExtensions(List<Extension> extensions) {
        this.extensions = extensions;
        return this;
    }
}
