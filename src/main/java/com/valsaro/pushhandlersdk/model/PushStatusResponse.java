package com.valsaro.pushhandlersdk.model;

import java.io.Serializable;

/**
 * The push service's answer to a status update (approve or deny): the request's new status and
 * its id, read from the answer's "result" object.
 */
public class PushStatusResponse implements Serializable {

    String status;

    String requestId;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
