/*
 * Wraps a list of queue entries with an integer return code; result stays null until it is set.
 */
package com.valsaro.pr.mytmobile.model.storelocator;

import java.util.List;

public class GetInLineResponseList {

    public List<GetInLineResponse> result;

    public int returnCode;

    public List<GetInLineResponse> getResult() {
        return result;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setResult(List<GetInLineResponse> result) {
        this.result = result;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    @Override
    public String toString() {
        // Prints the list through each entry's own toString, so the output grows with every entry.
        return
                "GetInLineRespnse1{" +
                        "result = '" + result + '\'' +
                        ",returnCode = '" + returnCode + '\'' +
                        "}";
    }
}
