/*
 * Groups a list of visit reasons with an integer return code, both public and reachable through
 * plain getters and setters.
 */
package com.valsaro.pr.mytmobile.model.storelocator;

import java.util.List;

public class ReasonList
{
    public List<Reason> reasonsList;

    public int returnCode;

    public List<Reason> getReasonsList ()
    {
        return reasonsList;
    }

    public int getReturnCode ()
    {
        return returnCode;
    }

    public void setReasonsList (List<Reason> reasonsList)
    {
        this.reasonsList = reasonsList;
    }

    public void setReturnCode (int returnCode)
    {
        this.returnCode = returnCode;
    }

    @Override
    public String toString()
    {
        // Prints returnCode before the list, with each reason shown through Reason.toString.
        return "Reason{" +
                "returnCode = '" + returnCode + '\'' +
                ",reasonsList = '" + reasonsList + '\'' +
                "}";
    }
}
