/*
 * Holds the battery-module section of the combined configuration, which BatteryModule.onRegister
 * reads through ConfigurationStorage. enabled switches the periodic poll trigger on or off, and
 * timeoutType names the poll interval.
 */
package com.valsaro.diagnostics.hourlysnapshot.battery;

import com.google.gson.annotations.Expose;
import com.valsaro.diagnostics.frameworks.common.config.model.BaseConfiguration;
import com.valsaro.diagnostics.frameworks.common.config.model.CombinedConfigurationObject;

import java.io.Serializable;

@CombinedConfigurationObject(feature = "battery-module")
public class BatteryModuleConfig extends BaseConfiguration implements Serializable {

        @Expose
        private boolean enabled;
        @Expose
        private String timeoutType;

        public String getTimeoutType() {
            return timeoutType;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setTimeoutType(String timeoutType) {
            this.timeoutType = timeoutType;
        }
    }
