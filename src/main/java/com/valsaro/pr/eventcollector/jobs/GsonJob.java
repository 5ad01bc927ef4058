package com.valsaro.pr.eventcollector.jobs;

import com.google.gson.Gson;

/**
 * A database job that also reads or writes events as JSON.
 */
public abstract class GsonJob extends ContextDBJob {

    public Gson gson = new Gson();
}
