/*
 * Holds traffic totals and minutes for one network type and state, compared by value.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.aggregate;

public class AggregateNetworkState {

    public long rx_bytes;
    public long tx_bytes;
    public int network_type;
    public String network_state;
    public int ia_network_type;
    public int ia_network_state;
    public int minutes;

    public AggregateNetworkState() { }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AggregateNetworkState that = (AggregateNetworkState) o;

        // Equality and the hash cover every field, counters included, so two entries for the same
        // network stop being equal once their byte or minute totals differ.
        if (rx_bytes != that.rx_bytes) return false;
        if (tx_bytes != that.tx_bytes) return false;
        if (network_type != that.network_type) return false;
        if (ia_network_type != that.ia_network_type) return false;
        if (ia_network_state != that.ia_network_state) return false;
        if (minutes != that.minutes) return false;
        return network_state != null ? network_state.equals(that.network_state) : that.network_state == null;
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by XOR of its high and low halves, and fields are combined
        // by multiplying by 31. A null network_state adds 0.
        int result = (int) (rx_bytes ^ (rx_bytes >>> 32));
        result = 31 * result + (int) (tx_bytes ^ (tx_bytes >>> 32));
        result = 31 * result + network_type;
        result = 31 * result + (network_state != null ? network_state.hashCode() : 0);
        result = 31 * result + ia_network_type;
        result = 31 * result + ia_network_state;
        result = 31 * result + minutes;
        return result;
    }
}
