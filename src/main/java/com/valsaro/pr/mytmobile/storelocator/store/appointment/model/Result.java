/*
 * Nested status block with a return code and a list of errors. returnCode is a boxed Integer, so
 * it stays null when the payload has none. errorList holds untyped elements, unlike the String
 * list on the base response.
 */
package com.valsaro.pr.mytmobile.storelocator.store.appointment.model;

import java.util.List;

public class Result {
    public Result(){}
    public List<Object> errorList;
    public Integer returnCode;

    public List<Object> getErrorList() {
        return errorList;
    }

    public Integer getReturnCode() {
        return returnCode;
    }

    public void setErrorList(List<Object> value) {
        errorList = value;
    }

    public void setReturnCode(Integer value) {
        returnCode = value;
    }

    @Override
    public String toString() {
        return "Result{" +
                "returnCode = '" + returnCode + '\'' +
                ",errorList = '" + errorList + '\'' +
                "}";
    }
}
