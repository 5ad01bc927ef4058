/*
 * Pairs a test id with its parameters. The Parameters type is a nested type of a same-named
 * DeviceHealthTest class in another package, imported directly.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.model;

import com.google.gson.annotations.Expose;
import com.valsaro.diagnostics.devicehelp.model.DeviceHealthTest.Parameters;

public class DeviceHealthTest {
    @Expose
    private String id;
    @Expose
    private Parameters parameters;

    public String getId() {
        return id;
    }

    /**
     * The getter and setter pass the Parameters object by reference.
     */
    public Parameters getParameters() {
        return parameters;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    @Override
    public String toString() {
        return "DeviceHealthTest{" +
                "id='" + id + '\'' +
                ", parameters=" + parameters +
                '}';
    }
}
