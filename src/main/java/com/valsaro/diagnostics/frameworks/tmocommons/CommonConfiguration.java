/*
 * Holds settings for device emulation, mocked device identifiers, roaming checking and testing,
 * readable through getters only. The constructor is private, so instances come from the nested
 * ConfigurationBuilder. That builder wraps one instance, writes each setter's value straight into
 * it and returns itself for chaining. Flags never set stay false, and the mocked devices stay
 * null.
 */
package com.valsaro.diagnostics.frameworks.tmocommons;

public class CommonConfiguration {

    private boolean isDeviceEmulationEnabled;
    private MockedDevices mockedDevices;

    private boolean isRoamingCheckingDisabled;
    private boolean isTestingEnabled;

    public MockedDevices getMockedDevices() {
        return mockedDevices;
    }

    public boolean isDeviceEmulationEnabled() {
        return isDeviceEmulationEnabled;
    }

    public boolean isRoamingCheckingDisabled() {
        return isRoamingCheckingDisabled;
    }

    public boolean isTestingEnabled() {
        return isTestingEnabled;
    }

    static public class MockedDevices {

        private final String imei;
        private final String imsi;
        private final String msisdn;

        public MockedDevices(String imei, String imsi, String msisdn) {
            this.imei = imei;
            this.imsi = imsi;
            this.msisdn = msisdn;
        }

        public String getImei() {
            return imei;
        }

        public String getImsi() {
            return imsi;
        }

        public String getMsisdn() {
            return msisdn;
        }
    }

    public static class ConfigurationBuilder {
        private CommonConfiguration commonConfiguration = new CommonConfiguration();

        /**
         * Hands out the wrapped instance itself, not a copy, so setters called after build still
         * change it and every build call returns the same object.
         */
        public CommonConfiguration build() {
            return commonConfiguration;
        }

        public ConfigurationBuilder setDeviceEmulationEnabled(boolean deviceEmulationEnabled) {
            commonConfiguration.isDeviceEmulationEnabled = deviceEmulationEnabled;
            return this;
        }

        /**
         * Each call replaces the earlier holder; the three strings are kept as given, null
         * included.
         */
        public ConfigurationBuilder setMockedDevices(String imei, String imsi, String msisdn) {
            commonConfiguration.mockedDevices = new CommonConfiguration.MockedDevices(imei, imsi,
                    msisdn);
            return this;
        }

        public ConfigurationBuilder setRoamingCheckingDisabled(boolean roamingCheckingDisabled) {
            commonConfiguration.isRoamingCheckingDisabled = roamingCheckingDisabled;
            return this;
        }

        public ConfigurationBuilder setTestingEnabled(boolean testingEnabled) {
            commonConfiguration.isTestingEnabled = testingEnabled;
            return this;
        }
    }

    private CommonConfiguration() {

    }
}
