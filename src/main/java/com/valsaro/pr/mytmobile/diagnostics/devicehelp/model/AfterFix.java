/*
 * Holds what to run after a fix: an id, the name of a test and a timeout. @Expose on each field
 * lets Gson read and write it when unannotated fields are excluded.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.model;

import com.google.gson.annotations.Expose;

public class AfterFix {
    @Expose
    private String id;
    /**
     * The explicit null matches the default for an object field; it stays null until set or
     * parsed.
     */
    @Expose
    private String test = null;
    /**
     * A primitive, so it reads 0 rather than null when never set; the unit is not fixed by this
     * class.
     */
    @Expose
    private int timeout;

    public String getId() {
        return id;
    }

    public String getTest() {
        return test;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public String toString() {
        return "AfterFix{" +
                "id='" + id + '\'' +
                ", test='" + test + '\'' +
                ", timeout=" + timeout +
                '}';
    }
}
