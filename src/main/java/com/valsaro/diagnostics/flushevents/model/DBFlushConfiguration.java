/*
 * Holds the db-flush feature's settings, an enabled flag and a periodic integer, as a Gson-exposed
 * configuration object bound to the "db-flush" feature by its annotation.
 */
package com.valsaro.diagnostics.flushevents.model;

import com.google.gson.annotations.Expose;
import com.valsaro.diagnostics.frameworks.common.config.model.BaseConfiguration;
import com.valsaro.diagnostics.frameworks.common.config.model.CombinedConfigurationObject;
import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;

import java.io.Serializable;

@CombinedConfigurationObject(feature = "db-flush")
@ProtocolData
public class DBFlushConfiguration extends BaseConfiguration implements Serializable {

    @Expose
    private Boolean enabled;
    @Expose
    private int periodic;

    public int getPeriodic() {
        return periodic;
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setPeriodic(int periodic) {
        this.periodic = periodic;
    }
}
