package com.valsaro.diagnostics.frameworks.data.reportissue.model;

/**
 * 
 * Enum containing values of Error Type
 */
public enum ReportIssueErrorType {

    ERROR_TYPE_CALL_SETUP_FAILURE(2, "Call Setup Failure"),
    ERROR_TYPE_DATA_SESSION_SETUP_FAILURE(3, "Session Setup Failure"),
    ERROR_TYPE_NO_COVERAGE(5, "No Coverage"),
    ERROR_TYPE_ENTER_ROAMING(8, "Enter To Roaming"),
    ERROR_TYPE_WIFI_CALL_SETUP_FAILURE(7, "WiFi Call Setup Failure"),
    ERROR_TYPE_WIFI_CALL_DROP(6, "WiFi Call Drop"),
    ERROR_TYPE_AIRPLANE_MODE_ON(9, "Airplane Mode ON"),
    ERROR_TYPE_AIRPLANE_MODE_OFF(10, "Airplane Mode OFF"),
    ;
    private int value;
    private String description;
    private static final String UNKNOWN = "Unknown";

    /**
     * Create the instance for the provided value and description
     * 
     * @param value
     */
    ReportIssueErrorType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Obtain the description of the enum with a provided value
     * 
     * @param value
     * @return
     */
    public static String getNameByValue(int value) {
        // Get the values
        ReportIssueErrorType[] values = ReportIssueErrorType.values();

        // Loop over the enum containing the data types and look for the one with the specified value
        for (ReportIssueErrorType errorType : values) {
            if (value == errorType.value) {
                return errorType.description;
            }
        }
        return UNKNOWN;
    }

    /**
     * Obtain the description of the enum instance
     * 
     * @return Description of the enum value
     */
    public String getDescription() {
        return description;
    }

    /**
     * Obtain the value of the enum instance
     * 
     * @return Value of the enum
     */
    public int getValue() {
        return value;
    }
}
