package com.evdedex.infra;

import java.util.HashMap;
import java.util.Map;

/**
 * Which brand's conversation is in the foreground, and when each brand last came to it.
 */
public class ForegroundService {

    private static final ForegroundService INSTANCE = new ForegroundService();

    private final Map<String, Long> latestForegroundTimes = new HashMap<>();
    private String foregroundBrandId;

    public static ForegroundService getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String brandId) {
        foregroundBrandId = brandId;
        latestForegroundTimes.put(brandId, System.currentTimeMillis());
    }

    public synchronized boolean isBrandForeground(String brandId) {
        return brandId != null && brandId.equals(foregroundBrandId);
    }

    /** When the brand last came to the foreground (ms); 0 when it never did. */
    public synchronized long getLatestForegroundTime(String brandId) {
        Long time = latestForegroundTimes.get(brandId);
        return time == null ? 0 : time;
    }
}
