/*
 * Loads an ARP table from a text file and counts, for one network interface, how many listed hosts
 * answer a reachability probe. getArpEntry must be called first. It clears and refills the shared
 * entries list, skipping a header line and splitting each later line on runs of spaces into six
 * fields. getConnectedHostForDeviceCount then filters that list by device name and probes each
 * matching address with a one-second timeout.
 */
package com.valsaro.diagnostics.devicehealth.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ArpUtils {

    /**
     * Matches one or more spaces, so the column padding does not produce empty fields.
     */
    private static final String SEPARATOR_REGEX = " +";

    private static final int REACHABILITY_TIMEOUT_MS = 1000;

    private final File file;

    private final List<ArpEntry> entries;

    public static class ArpEntry {
        public String ipAddress;

        public String hwType;

        public String flags;

        public String hwAddress;

        public String mask;

        public String device;

        private ArpEntry() {
        }
    }

    public ArpUtils(String path) {
        file = new File(path);
        entries = new ArrayList<>();
    }

    /**
     * Any IOException from the lookup or the probe counts as unreachable. Each call can block for
     * up to the timeout.
     */
    private boolean isHostReachable(ArpEntry entry) {
        try {
            return InetAddress.getByName(entry.ipAddress).isReachable(REACHABILITY_TIMEOUT_MS);
        } catch (IOException e) {
            Timber.e(e);
        }
        return false;
    }

    /**
     * Lines with fewer than six fields return null and the caller drops them. Fields after the
     * sixth are ignored.
     */
    private ArpEntry parseEntry(String line) {
        ArpEntry entry = null;
        final String[] splits = line.split(SEPARATOR_REGEX);
        if (splits.length >= 6) {
            entry = new ArpEntry();
            entry.ipAddress = splits[0];
            entry.hwType = splits[1];
            entry.flags = splits[2];
            entry.hwAddress = splits[3];
            entry.mask = splits[4];
            entry.device = splits[5];
        }
        return entry;
    }

    /**
     * The first line is always thrown away as a header, even if it holds data. The reader is
     * closed in finally, and a failure to close is only logged.
     */
    public void getArpEntry() throws IOException {
        entries.clear();
        final BufferedReader reader = new BufferedReader(new FileReader(file));
        try {
            String line = reader.readLine(); // skip the first line
            while ((line = reader.readLine()) != null) {
                final ArpEntry arpEntry = parseEntry(line);
                if (arpEntry != null)
                    entries.add(arpEntry);
            }
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                Timber.w("There is a problem with closing BufferedReader " + e.getMessage());
            }
        }
    }

    /**
     * This needs getArpEntry to have filled the list; an empty list gives 0. device must not be
     * null, because equals is called on it. Probes run one after another, so n matching entries
     * can take about n seconds.
     */
    public int getConnectedHostForDeviceCount(String device) {
        int count = 0;
        for (ArpEntry entry : entries) {
            if (device.equals(entry.device) && isHostReachable(entry)) {
                ++count;
            }
        }
        return count;
    }

}
