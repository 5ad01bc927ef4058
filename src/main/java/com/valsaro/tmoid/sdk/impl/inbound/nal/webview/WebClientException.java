/*
 * Authentication failure raised for web-client flows. It carries a numeric code in _error, plus
 * optional error text, description and failing URL that are set after construction through the
 * setters. Constructors that take no code keep NO_ERROR, and toString prints all four fields.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.webview;

import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;

public class WebClientException extends AuthenticationException {

    /**
     * Numeric code, either one of the constants below or any other int a caller passes.
     */
    public int _error = NO_ERROR;
    public String error;
    public String description;
    public String failURL;

    public WebClientException() {
    }

    public WebClientException(int _error) {
        this._error = _error;
    }

    public WebClientException(String message, int _error) {
        super(message);
        this._error = _error;
    }

    public WebClientException(Throwable cause) {
        super(cause);
    }

    public WebClientException(int _error, Throwable cause) {
        super(cause);
        this._error = _error;
    }

    public WebClientException(final String message) {
        super(message);
    }

    public WebClientException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public String getDescription() {
        return description;
    }

    public String getError() {
        return error;
    }

    public String getFailURL() {
        return failURL;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setError(final String error) {
        this.error = error;
    }

    public void setFailURL(final String failURL) {
        this.failURL = failURL;
    }

    @Override
    public String toString() {
        // Output begins with "AuthenticationException{" whatever the runtime class is. For
        // example, a new WebClientException(ERROR_IO) prints
        // AuthenticationException{error_code=-7, error='null', description='null',
        // failURL='null'}.
        return "AuthenticationException{" +
                "error_code=" + _error +
                ", error='" + error + '\'' +
                ", description='" + description + '\'' +
                ", failURL='" + failURL + '\'' +
                '}';
    }

    /**
     * constants for errors.
     */
    public static final int NO_ERROR = 0;
    public static final int ERROR_UNKNOWN = -1;
    public static final int ERROR_IO = -7;

    /**
     * Agent-side codes form their own block from -1000 downward, apart from the small general
     * codes above.
     */
    public static final int AGENT_ERROR_GENERIC_ERROR = -1000;
    public static final int AGENT_ERROR_JSON_DECODING = -1001;
    public static final int AGENT_ERROR_UNSUPPORTED_ENCODING = -1002;
    public static final int AGENT_ERROR_CLIENT_PROTOCOL = -1003;

}
