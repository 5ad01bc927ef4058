/*
 * Holds one log-matching rule read by Gson from its @Expose fields: an id, a regex string, a
 * result action and a stream type name, all plain strings. getLogItem() converts it into a
 * LogcatListener.Item, which Version.getLogListenerItems() adds in fourth place among the patterns
 * it gathers.
 */
package com.valsaro.diagnostics.issueassist.mediasession.model;

import com.google.gson.annotations.Expose;
import com.valsaro.diagnostics.echolocate.lte.logcat.LogcatListener;

public class StreamingPlayPattern {

    @Expose
    private String id;
    @Expose
    private String regexPattern;
    @Expose
    private String resultAction;
    @Expose
    private String streamType;

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * Each call makes a fresh item. The arguments are passed as id, resultAction, regexPattern,
     * which is not the declaration order. streamType is turned into a type with
     * LogcatListener.Type.valueOf, so it must contain a name that method accepts.
     */
    public LogcatListener.Item getLogItem() {
        return new LogcatListener.Item(id, resultAction, regexPattern, LogcatListener.Type.valueOf(streamType));
    }
    
    /**
     * 
     * @return
     *     The regexPattern
     */
    public String getRegexPattern() {
        return regexPattern;
    }

    /**
     * 
     * @return
     *     The resultAction
     */
    public String getResultAction() {
        return resultAction;
    }

    /**
     * 
     * @return
     *     The streamType
     */
    public String getStreamType() {
        return streamType;
    }

    /**
     * 
     * @param id
     *     The ID
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @param regexPattern
     *     The RegexPattern
     */
    public void setRegexPattern(String regexPattern) {
        this.regexPattern = regexPattern;
    }

    /**
     * 
     * @param resultAction
     *     The ResultAction
     */
    public void setResultAction(String resultAction) {
        this.resultAction = resultAction;
    }

    /**
     * 
     * @param streamType
     *     The StreamType
     */
    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

}
