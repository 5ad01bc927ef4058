/*
 * Carries the parsing settings for one app version as read by Gson: a set of regex strings, a
 * boxed isLatestVersion flag and six nested pattern objects. The regex strings are only stored and
 * returned here, and no method in this class compiles or applies them. The nested patterns are
 * also combined by getLogListenerItems(), which turns each non-null one into a
 * LogcatListener.Item. Every field is a reference type, so any key absent from the source JSON
 * leaves that field null, and callers of the getters must allow for that.
 */
package com.valsaro.diagnostics.issueassist.mediasession.model;

import com.google.gson.annotations.Expose;
import com.valsaro.diagnostics.echolocate.lte.logcat.LogcatListener;

import java.util.ArrayList;
import java.util.List;

public class Version {
    /**
     * Kept as a string, so nothing here parses or compares version numbers.
     */
    @Expose
    private String appVersionNo;
    @Expose
    private String clRegex;
    @Expose
    private String codecRegex;
    @Expose
    private String etRegex;
    @Expose
    private String fexpRegex;
    /**
     * Boxed, so it can be null as well as true or false. Unboxing a null result of
     * getIsLatestVersion() into a boolean throws a NullPointerException.
     */
    @Expose
    private Boolean isLatestVersion;
    @Expose
    private String newStateRegex;
    @Expose
    private String otherDataPartToExcludeRegex;
    @Expose
    private String otherDataRegex;
    @Expose
    private String positionRegex;
    @Expose
    private String resolutionHeightRegex;
    @Expose
    private String resolutionRegex;
    @Expose
    private String resolutionWidthRegex;
    @Expose
    private String stateRegex;
    /**
     * This and the other five pattern fields are optional inputs to getLogListenerItems(), which
     * skips a null one instead of failing.
     */
    @Expose
    private StreamingEndPattern streamingEndPattern;
    @Expose
    private StreamingPausePattern streamingPausePattern;
    @Expose
    private StreamingPlayPattern streamingPlayPattern;
    @Expose
    private StreamingStartPattern streamingStartPattern;
    @Expose
    private StreamingUrlPattern streamingUrlPattern;
    @Expose
    private String timeRegex;
    @Expose
    private String urlPartToExcludeRegex;
    @Expose
    private String urlRegex;
    @Expose
    private String videoIdRegex;
    /**
     * Declared among the last fields, but getLogListenerItems() puts its item first.
     */
    @Expose
    private VideoPlayerResolutionPattern videoPlayerResolutionPattern;
    @Expose
    private String videoQualityRegex;

    /**
     * 
     * @return
     *     The appVersionNo
     */
    public String getAppVersionNo() {
        return appVersionNo;
    }

    /**
     * 
     * @return
     *     The clRegex
     */
    public String getClRegex() {
        return clRegex;
    }

    /**
     * 
     * @return
     *     The codecRegex
     */
    public String getCodecRegex() {
        return codecRegex;
    }

    /**
     * 
     * @return
     *     The etRegex
     */
    public String getEtRegex() {
        return etRegex;
    }

    /**
     * 
     * @return
     *     The fexpRegex
     */
    public String getFexpRegex() {
        return fexpRegex;
    }

    /**
     * 
     * @return
     *     The isLatestVersion
     */
    public Boolean getIsLatestVersion() {
        // Returns the boxed value unchanged, including null.
        return isLatestVersion;
    }

    /**
     * Returns a new list built on each call, with at most six items in a fixed order: video player
     * resolution, then streaming start, end, play, pause and URL. Null patterns are skipped, so
     * later items move up. For example, if only the start and URL patterns are set, the result has
     * two items, with start at index 0 and URL at index 1. With every pattern null the list is
     * empty rather than null. If any getLogItem() call throws, the whole method stops and no list
     * is returned.
     */
    public List<LogcatListener.Item> getLogListenerItems() {
        // A fresh ArrayList per call, so callers may add or remove items without affecting this
        // object or other callers.
        final List<LogcatListener.Item> items = new ArrayList<>();
        // Checked first, which puts the resolution item at index 0 whenever this pattern is set.
        if(videoPlayerResolutionPattern != null) {
            // getLogItem() constructs a new item, so items from separate calls are distinct
            // objects.
            items.add(videoPlayerResolutionPattern.getLogItem());
        }
        if(streamingStartPattern != null) {
            items.add(streamingStartPattern.getLogItem());
        }
        if(streamingEndPattern != null) {
            items.add(streamingEndPattern.getLogItem());
        }
        if(streamingPlayPattern != null) {
            items.add(streamingPlayPattern.getLogItem());
        }
        if(streamingPausePattern != null) {
            items.add(streamingPausePattern.getLogItem());
        }
        // Checked last, so the URL item always ends the list when present.
        if(streamingUrlPattern != null) {
            items.add(streamingUrlPattern.getLogItem());
        }
        return items;
    }
    
    /**
     * 
     * @return
     *     The newStateRegex
     */
    public String getNewStateRegex() {
        return newStateRegex;
    }

    /**
     * 
     * @return
     *     The otherDataPartToExcludeRegex
     */
    public String getOtherDataPartToExcludeRegex() {
        return otherDataPartToExcludeRegex;
    }

    /**
     * 
     * @return
     *     The otherDataRegex
     */
    public String getOtherDataRegex() {
        return otherDataRegex;
    }

    /**
     * 
     * @return
     *     The positionRegex
     */
    public String getPositionRegex() {
        return positionRegex;
    }

    /**
     * 
     * @return
     *     The resolutionHeightRegex
     */
    public String getResolutionHeightRegex() {
        return resolutionHeightRegex;
    }

    /**
     * 
     * @return
     *     The resolutionRegex
     */
    public String getResolutionRegex() {
        return resolutionRegex;
    }

    /**
     * 
     * @return
     *     The resolutionWidthRegex
     */
    public String getResolutionWidthRegex() {
        return resolutionWidthRegex;
    }

    /**
     * 
     * @return
     *     The stateRegex
     */
    public String getStateRegex() {
        return stateRegex;
    }

    /**
     * 
     * @return
     *     The streamingEndPattern
     */
    public StreamingEndPattern getStreamingEndPattern() {
        // Returns the stored object itself. Changes made through it show up in later
        // getLogListenerItems() results.
        return streamingEndPattern;
    }

    /**
     * 
     * @return
     *     The streamingPausePattern
     */
    public StreamingPausePattern getStreamingPausePattern() {
        return streamingPausePattern;
    }

    /**
     * 
     * @return
     *     The streamingPlayPattern
     */
    public StreamingPlayPattern getStreamingPlayPattern() {
        return streamingPlayPattern;
    }

    /**
     * 
     * @return
     *     The streamingStartPattern
     */
    public StreamingStartPattern getStreamingStartPattern() {
        return streamingStartPattern;
    }

    /**
     * 
     * @return
     *     The streamingUrlPattern
     */
    public StreamingUrlPattern getStreamingUrlPattern() {
        return streamingUrlPattern;
    }

    /**
     * 
     * @return
     *     The timeRegex
     */
    public String getTimeRegex() {
        return timeRegex;
    }

    /**
     * 
     * @return
     *     The urlPartToExcludeRegex
     */
    public String getUrlPartToExcludeRegex() {
        return urlPartToExcludeRegex;
    }

    /**
     * 
     * @return
     *     The urlRegex
     */
    public String getUrlRegex() {
        return urlRegex;
    }

    /**
     * 
     * @return
     *     The videoIdRegex
     */
    public String getVideoIdRegex() {
        return videoIdRegex;
    }

    /**
     * 
     * @return
     *     The videoPlayerResolutionPattern
     */
    public VideoPlayerResolutionPattern getVideoPlayerResolutionPattern() {
        return videoPlayerResolutionPattern;
    }

    /**
     * 
     * @return
     *     The videoQualityRegex
     */
    public String getVideoQualityRegex() {
        return videoQualityRegex;
    }

    /**
     * 
     * @param appVersionNo
     *     The AppVersionNo
     */
    public void setAppVersionNo(String appVersionNo) {
        this.appVersionNo = appVersionNo;
    }

    /**
     * 
     * @param clRegex
     *     The ClRegex
     */
    public void setClRegex(String clRegex) {
        // Stores the string as given. No compiling or checking happens here, so an invalid regex
        // is only noticed by whatever code compiles it later.
        this.clRegex = clRegex;
    }

    /**
     * 
     * @param codecRegex
     *     The CodecRegex
     */
    public void setCodecRegex(String codecRegex) {
        this.codecRegex = codecRegex;
    }

    /**
     * 
     * @param etRegex
     *     The EtRegex
     */
    public void setEtRegex(String etRegex) {
        this.etRegex = etRegex;
    }

    /**
     * 
     * @param fexpRegex
     *     The FexpRegex
     */
    public void setFexpRegex(String fexpRegex) {
        this.fexpRegex = fexpRegex;
    }

    /**
     * 
     * @param isLatestVersion
     *     The IsLatestVersion
     */
    public void setIsLatestVersion(Boolean isLatestVersion) {
        // Accepts null, which getIsLatestVersion() then returns as is.
        this.isLatestVersion = isLatestVersion;
    }

    /**
     * 
     * @param newStateRegex
     *     The NewStateRegex
     */
    public void setNewStateRegex(String newStateRegex) {
        this.newStateRegex = newStateRegex;
    }

    /**
     * 
     * @param otherDataPartToExcludeRegex
     *     The OtherDataPartToExcludeRegex
     */
    public void setOtherDataPartToExcludeRegex(String otherDataPartToExcludeRegex) {
        this.otherDataPartToExcludeRegex = otherDataPartToExcludeRegex;
    }

    /**
     * 
     * @param otherDataRegex
     *     The OtherDataRegex
     */
    public void setOtherDataRegex(String otherDataRegex) {
        this.otherDataRegex = otherDataRegex;
    }

    /**
     * 
     * @param positionRegex
     *     The PositionRegex
     */
    public void setPositionRegex(String positionRegex) {
        this.positionRegex = positionRegex;
    }

    /**
     * 
     * @param resolutionHeightRegex
     *     The ResolutionHeightRegex
     */
    public void setResolutionHeightRegex(String resolutionHeightRegex) {
        this.resolutionHeightRegex = resolutionHeightRegex;
    }

    /**
     * 
     * @param resolutionRegex
     *     The ResolutionRegex
     */
    public void setResolutionRegex(String resolutionRegex) {
        this.resolutionRegex = resolutionRegex;
    }

    /**
     * 
     * @param resolutionWidthRegex
     *     The ResolutionWidthRegex
     */
    public void setResolutionWidthRegex(String resolutionWidthRegex) {
        this.resolutionWidthRegex = resolutionWidthRegex;
    }

    /**
     * 
     * @param stateRegex
     *     The StateRegex
     */
    public void setStateRegex(String stateRegex) {
        this.stateRegex = stateRegex;
    }

    /**
     * 
     * @param streamingEndPattern
     *     The StreamingEndPattern
     */
    public void setStreamingEndPattern(StreamingEndPattern streamingEndPattern) {
        // Passing null removes this pattern from the next list getLogListenerItems() builds. Lists
        // returned earlier keep their items.
        this.streamingEndPattern = streamingEndPattern;
    }

    /**
     * 
     * @param streamingPausePattern
     *     The StreamingPausePattern
     */
    public void setStreamingPausePattern(StreamingPausePattern streamingPausePattern) {
        this.streamingPausePattern = streamingPausePattern;
    }

    /**
     * 
     * @param streamingPlayPattern
     *     The StreamingPlayPattern
     */
    public void setStreamingPlayPattern(StreamingPlayPattern streamingPlayPattern) {
        this.streamingPlayPattern = streamingPlayPattern;
    }

    /**
     * 
     * @param streamingStartPattern
     *     The StreamingStartPattern
     */
    public void setStreamingStartPattern(StreamingStartPattern streamingStartPattern) {
        this.streamingStartPattern = streamingStartPattern;
    }

    /**
     * 
     * @param streamingUrlPattern
     *     The StreamingUrlPattern
     */
    public void setStreamingUrlPattern(StreamingUrlPattern streamingUrlPattern) {
        // When set, the URL pattern's item comes last in getLogListenerItems(), after all other
        // patterns present.
        this.streamingUrlPattern = streamingUrlPattern;
    }

    /**
     * 
     * @param timeRegex
     *     The TimeRegex
     */
    public void setTimeRegex(String timeRegex) {
        this.timeRegex = timeRegex;
    }

    /**
     * 
     * @param urlPartToExcludeRegex
     *     The UrlPartToExcludeRegex
     */
    public void setUrlPartToExcludeRegex(String urlPartToExcludeRegex) {
        this.urlPartToExcludeRegex = urlPartToExcludeRegex;
    }

    /**
     * 
     * @param urlRegex
     *     The UrlRegex
     */
    public void setUrlRegex(String urlRegex) {
        this.urlRegex = urlRegex;
    }

    /**
     * 
     * @param videoIdRegex
     *     The VideoIdRegex
     */
    public void setVideoIdRegex(String videoIdRegex) {
        this.videoIdRegex = videoIdRegex;
    }

    /**
     * 
     * @param videoPlayerResolutionPattern
     *     The VideoPlayerResolutionPattern
     */
    public void setVideoPlayerResolutionPattern(VideoPlayerResolutionPattern videoPlayerResolutionPattern) {
        // Setting this makes its item the first in getLogListenerItems(), ahead of every streaming
        // pattern.
        this.videoPlayerResolutionPattern = videoPlayerResolutionPattern;
    }

    /**
     * 
     * @param videoQualityRegex
     *     The VideoQualityRegex
     */
    public void setVideoQualityRegex(String videoQualityRegex) {
        this.videoQualityRegex = videoQualityRegex;
    }

}
