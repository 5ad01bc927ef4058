package com.valsaro.commonssdk.ntp;

/**
 * {@hide}
 * A client to get UTC time from a Simple Network Time Protocol (SNTP) server
 */
public interface SntpClient {

    /**
     * Sends an SNTP request to the given host and processes the response.
     *
     * @param ntpHost host name of the server.
     * @param timeout network timeout in milliseconds.
     * @return the time computed from the NTP server response.
     */
    long requestTime(String ntpHost, int timeout);

    /**
     * Sends an SNTP request to the given host and processes the response.
     *
     * @param ntpHost host name of the server.
     * @param timeout network timeout in milliseconds.
     * @return the time information computed from the NTP server response.
     * @hide
     */
    TimeInfo requestTimeInfo(String ntpHost, int timeout);


}
