/*
 * Holds one snapshot of a device's connectivity, roaming, Wi-Fi, SIM, location and cell state,
 * with equality over all fourteen fields. The constructor is private and no field has a setter, so
 * Java code creates instances through the nested Builder. EnvironmentMonitor fills one Environment
 * per snapshot, and EnvironmentPersister turns it into JSON and back. VolteState converts the
 * integer voice-call type into an enum through a lookup map filled once, when the enum loads.
 */
package com.valsaro.diagnostics.issueassist.base.commons;

import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;
import com.valsaro.diagnostics.frameworks.tmocommons.data.LocationInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.StringUtils;
import com.valsaro.diagnostics.issueassist.base.telephony.model.BaseCell;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@ProtocolData
public final class Environment implements Serializable {

    private LocationInfo locationInfo;
    /**
     * EnvironmentMonitor fills the roaming and Wi-Fi flags as text, by passing each check's result
     * through String.valueOf.
     */
    private String roamingVoice;
    private String roamingNetwork;
    private String dataRoamingEnabled;
    private String roamingData;
    /**
     * Stays null when the voice-call type read for the snapshot matches none of the three
     * VolteState codes.
     */
    private VolteState volteState;
    private String wifiActive;
    private int wifiSignalStrength;
    private String simState;
    private int connectivityType;
    private int networkType;
    private BaseCell primaryCell;
    /**
     * The builder stores a copy of the caller's list, but the BaseCell objects in it are shared
     * with the caller.
     */
    private List<BaseCell> neighborCells;
    /**
     * Holds the text form of the time value that EnvironmentMonitor reads when it takes the
     * snapshot.
     */
    private String timestamp;

    private Environment() {
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null)
            return false;

        // Compares the exact runtime class instead of using instanceof; because the class is
        // final, both checks give the same result.
        Class clazz = obj.getClass();
        if (Environment.class != clazz)
            return false;

        Environment environment = (Environment) obj;

        // Every field is compared, and the neighbor lists are compared element by element in order
        // through List.equals, so snapshots whose timestamp strings differ are never equal.
        return new EqualsBuilder()
                .append(locationInfo, environment.locationInfo)
                .append(roamingVoice, environment.roamingVoice)
                .append(roamingNetwork, environment.roamingNetwork)
                .append(dataRoamingEnabled, environment.dataRoamingEnabled)
                .append(roamingData, environment.roamingData)
                .append(volteState, environment.volteState)
                .append(wifiActive, environment.wifiActive)
                .append(wifiSignalStrength, environment.wifiSignalStrength)
                .append(simState, environment.simState)
                .append(connectivityType, environment.connectivityType)
                .append(networkType, environment.networkType)
                .append(primaryCell, environment.primaryCell)
                .append(neighborCells, environment.neighborCells)
                .append(timestamp, environment.timestamp)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Must stay in line with equals: every field compared there also feeds the hash here, so
        // equal snapshots hash alike.
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(locationInfo);
        builder.append(roamingVoice);
        builder.append(roamingNetwork);
        builder.append(dataRoamingEnabled);
        builder.append(roamingData);
        // The int value keeps the hash stable from run to run, which the identity-based
        // Enum.hashCode does not; each constant has its own code, so the hash still agrees with
        // equals.
        builder.append(volteState == null ? null : Integer.valueOf(volteState.getValue()));
        builder.append(wifiActive);
        builder.append(wifiSignalStrength);
        builder.append(simState);
        builder.append(connectivityType);
        builder.append(networkType);
        builder.append(primaryCell);
        builder.append(timestamp);
        // Neighbor cells are added one by one after the timestamp; a null list and an empty list
        // add nothing and hash the same, and equals still tells them apart.
        if (neighborCells != null && neighborCells.size() > 0) {
            for (BaseCell cell : neighborCells) {
                builder.append(cell);
            }
        }
        return builder.toHashCode();
    }

    @Override
    public String toString() {
        return "environment [locationInfo=" + locationInfo + ", roamingVoice=" + roamingVoice + ", roamingNetwork="
                + roamingNetwork + ", dataRoamingEnabled=" + dataRoamingEnabled + ", roamingData=" + roamingData
                + ", volteState=" + volteState + ", wifiActive=" + wifiActive + ", wifiSignalStrength="
                + wifiSignalStrength + ", simState=" + simState + ", connectivityType=" + connectivityType
                + ", networkType=" + networkType + ", primaryCell=" + primaryCell + ", neighborCells="
                + StringUtils.arrayToString(", ", neighborCells) + ", timestamp=" + timestamp + "]";
    }

    /**
     * Fills a single Environment in place, and each setter returns the builder for chaining;
     * fields that are never set keep their Java defaults, null or 0.
     */
    public static final class Builder {

        /**
         * Created together with the builder, so one builder always yields the same single
         * Environment object.
         */
        private final Environment environment = new Environment();

        /**
         * Returns the instance being filled, not a copy: setters called after build still change
         * the returned object, and a second build call returns that same object.
         */
        public Environment build() {
            return environment;
        }

        /**
         * Clones fields data from another {@link Environment}.
         *
         * @param environment source for values
         * @return a builder object
         */
        public Builder clone(final Environment environment) {
            // The source must not be null. Object fields such as locationInfo and primaryCell are
            // copied by reference, so they are shared with the source; only the neighbor list gets
            // a new container.
            this.environment.locationInfo = environment.locationInfo;
            this.environment.roamingVoice = environment.roamingVoice;
            this.environment.roamingNetwork = environment.roamingNetwork;
            this.environment.dataRoamingEnabled = environment.dataRoamingEnabled;
            this.environment.roamingData = environment.roamingData;
            this.environment.volteState = environment.volteState;
            this.environment.wifiActive = environment.wifiActive;
            this.environment.wifiSignalStrength = environment.wifiSignalStrength;
            this.environment.simState = environment.simState;
            this.environment.connectivityType = environment.connectivityType;
            this.environment.networkType = environment.networkType;
            this.environment.primaryCell = environment.primaryCell;
            // A null source list leaves this builder's current list in place rather than clearing
            // it; for example, setNeighborCells(list) followed by clone of a source without cells
            // keeps the cells from list.
            if (environment.neighborCells != null) {
                this.environment.neighborCells = new ArrayList<BaseCell>(environment.neighborCells);
            }
            this.environment.timestamp = environment.timestamp;

            return this;
        }

        public Builder setConnectivityType(int connectivityType) {
            environment.connectivityType = connectivityType;
            return this;
        }

        public Builder setDataRoamingEnabled(String dataRoamingEnabled) {
            environment.dataRoamingEnabled = dataRoamingEnabled;
            return this;
        }

        public Builder setNeighborCells(List<BaseCell> neighborCells) {
            // Copies the list, so later changes to the caller's list don't reach the snapshot; the
            // argument must not be null, because the ArrayList copy constructor throws
            // NullPointerException on null.
            environment.neighborCells = new ArrayList<BaseCell>(neighborCells);
            return this;
        }

        public Builder setNetworkType(int networkType) {
            environment.networkType = networkType;
            return this;
        }

        public Builder setPrimaryCell(BaseCell primaryCell) {
            environment.primaryCell = primaryCell;
            return this;
        }

        public Builder setRoamingData(String roamingData) {
            environment.roamingData = roamingData;
            return this;
        }

        public Builder setRoamingNetwork(String roamingNetwork) {
            environment.roamingNetwork = roamingNetwork;
            return this;
        }

        public Builder setRoamingVoice(String roamingVoice) {
            environment.roamingVoice = roamingVoice;
            return this;
        }

        public Builder setSimState(String simState) {
            environment.simState = simState;
            return this;
        }

        public Builder setTimestamp(String timestamp) {
            environment.timestamp = timestamp;
            return this;
        }

        public Builder setVolteState(VolteState volteState) {
            environment.volteState = volteState;
            return this;
        }

        public Builder setWifiActive(String wifiActive) {
            environment.wifiActive = wifiActive;
            return this;
        }

        public Builder setWifiSignalStrength(int wifiSignalStrength) {
            environment.wifiSignalStrength = wifiSignalStrength;
            return this;
        }

        public Builder withLocationInfo(final LocationInfo locationInfo) {
            environment.locationInfo = locationInfo;
            return this;
        }

    }

    /**
     * Three states keyed by the int codes 0, 1 and -1; hashCode uses these codes, and get looks
     * them up.
     */
    public static enum VolteState {
        ENABLED(0),
        DISABLED(1),
        UNSUPPORTED(-1);

        /**
         * Filled by the static block after all constants exist, because enum constants are
         * initialized before the enum's other statics; a constant's constructor therefore cannot
         * use this map.
         */
        private static final Map<Integer, VolteState> values = new HashMap<Integer, VolteState>(3);
        static {
            for (VolteState state : VolteState.values()) {
                values.put(state.getValue(), state);
            }
        }

        private int value;

        private VolteState(int value) {
            this.value = value;
        }

        /**
         * Returns null for any code outside 0, 1 and -1: get(2) is null, while get(-1) is
         * UNSUPPORTED.
         */
        public static VolteState get(int value) {
            return values.get(value);
        }

        public int getValue() {
            return value;
        }
    }

}
