/*
 * Lists the environments the SDK can target, each pairing a display name with the asset properties
 * file that Configuration.loadFromResource opens. fromString matches the display name, not the
 * constant name, ignoring case. Anything unmatched, including null, falls back to PRODUCTION.
 * OTHER carries an empty file name.
 */
package com.valsaro.tmoid.sdk.impl.configuration;

public enum ConfigurationEnvironments {

    PRODUCTION("Production","sdk_configuration.properties"),


    PRE_PROD("Pre-Production","sdk_configuration_ppd.properties"),


    PLAB("PLAB01","sdk_configuration_plab.properties"),

    STAGING("Staging","sdk_configuration_qa.properties"),
    STAGING2("Staging2","sdk_configuration_qa2.properties"),

    STAGING3("QLAB06","sdk_configuration_qlab06.properties"),

    BRS1("QLAB01","sdk_configuration_qlab01.properties"),

    ILAB01("ILAB01","sdk_configuration_ilab01.properties"),

    QLAB07("QLAB07","sdk_configuration_qlab07.properties"),


    MOCK_SERVER("Mock Server","sdk_configuration_mock.properties"),

    OTHER("Custom Environment","");

    ConfigurationEnvironments(final String name, final String fileName) {
        this.name = name;
        this.fileName = fileName;
    }

    public final String name;

    public final String fileName;

    /**
     * For example, "qlab01" returns BRS1, while "BRS1" returns PRODUCTION because only the name
     * field is compared.
     */
    public static ConfigurationEnvironments fromString(final String value) {

        for (ConfigurationEnvironments configurationEnvironments:ConfigurationEnvironments.values()){
            if (configurationEnvironments.name.equalsIgnoreCase(value)) {
                return configurationEnvironments;
            }
        }
        return ConfigurationEnvironments.PRODUCTION;
    }

    public String getFileName() {
        return fileName;
    }

    public String getName() {
        return name;
    }
}
