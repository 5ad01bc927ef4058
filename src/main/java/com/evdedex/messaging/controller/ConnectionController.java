package com.evdedex.messaging.controller;

import com.evdedex.messaging.controller.connection.Connection;
import com.evdedex.messaging.utils.ClockUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The brands' messaging connections: what each connection learned from the server, and the
 * difference between the server's clock and the device's (ClockUtils).
 */
public class ConnectionController {

    private final Map<String, Connection> connections = new HashMap<>();
    private final Map<String, Long> lastUpdateTimes = new HashMap<>();

    /** The server's clock minus the device's, in milliseconds; 0 until the server told it. */
    public long getClockDiff(String brandId) {
        Long clockDiff = ClockUtils.clockDiff;
        return clockDiff == null ? 0 : clockDiff;
    }

    /** The brand's connection (made on first use). */
    public synchronized Connection getConnection(String brandId) {
        Connection connection = connections.get(brandId);
        if (connection == null) {
            connection = new Connection();
            connections.put(brandId, connection);
        }
        return connection;
    }

    /** When the brand's conversations were last brought up to date (device time); 0: never. */
    public synchronized long getLastUpdateTime(String brandId) {
        Long time = lastUpdateTimes.get(brandId);
        return time == null ? 0 : time;
    }

    public synchronized void setLastUpdateTime(String brandId, long time) {
        lastUpdateTimes.put(brandId, time);
    }
}
