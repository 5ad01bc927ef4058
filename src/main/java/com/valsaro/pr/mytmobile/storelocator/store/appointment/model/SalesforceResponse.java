/*
 * Base class shared by the three response models in this package. It holds an error list, a nested
 * Result and a return code, and subclasses add their own payload fields while inheriting these
 * getters and setters.
 */
package com.valsaro.pr.mytmobile.storelocator.store.appointment.model;

import java.util.List;

public class SalesforceResponse {
    public List<String> errorList;
    public Result result;
    public Integer returnCode;

    public List<String> getErrorList() {
        return errorList;
    }

    public Result getResult() {
        return result;
    }

    public Integer getReturnCode() {
        return returnCode;
    }

    public void setErrorList(List<String> value) {
        errorList = value;
    }

    public void setResult(Result value) {
        result = value;
    }

    public void setReturnCode(Integer value) {
        returnCode = value;
    }
}
