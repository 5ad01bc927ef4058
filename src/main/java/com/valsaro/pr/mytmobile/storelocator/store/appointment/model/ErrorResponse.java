/*
 * Maps one error payload: a code, a message for the user, a system message and a detail link, all
 * as strings. Unlike several of the other models here, it extends neither au0 nor the base
 * response class, so it stands on its own.
 */
package com.valsaro.pr.mytmobile.storelocator.store.appointment.model;

import com.google.gson.annotations.Expose;

public class ErrorResponse {


    @Expose
    public String code;
    @Expose
    public String userMessage;
    @Expose
    public String systemMessage;
    @Expose
    public String detailLink;


    public ErrorResponse() { }

    public String getCode() {
        return code;
    }

    public String getDetailLink() {
        return detailLink;
    }

    public String getSystemMessage() {
        return systemMessage;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setCode(String value) {
        code = value;
    }

    public void setDetailLink(String value) {
        detailLink = value;
    }

    public void setSystemMessage(String value) {
        systemMessage = value;
    }

    public void setUserMessage(String value) {
        userMessage = value;
    }

    @Override
    public String toString() {
        // The printed label is Error, not the class name. Null fields show as the text null, for
        // example code='null'.
        return "Error{" +
                "code='" + code + '\'' +
                ", userMessage='" + userMessage + '\'' +
                ", systemMessage='" + systemMessage + '\'' +
                ", detailLink='" + detailLink + '\'' +
                '}';
    }
}
