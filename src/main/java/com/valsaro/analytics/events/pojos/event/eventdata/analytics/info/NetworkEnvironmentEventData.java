/*
 * Info event wrapping an Environment object from the diagnostics package under the key
 * environment. That class's own fields decide the nested JSON content.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.issueassist.Environment;

public class NetworkEnvironmentEventData extends InfoObjectEvent {
    @SerializedName("environment")
    @Expose
    private Environment environment;

    public Environment getEnvironment() {
        return environment;
    }

    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    /**
     * Returns NetworkEnvironmentEventData, so call it before the inherited InfoObjectEvent
     * with-methods, which return the base type.
     */
    public NetworkEnvironmentEventData withEnvironment(Environment environment) {
        this.environment = environment;
        return this;
    }
}
