/*
 * Collects network state entries for one reporting window. An entry with the same network type and
 * state as one already stored is merged into it, not listed twice.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.aggregate;

import com.valsaro.diagnostics.frameworks.report.event.AggregateEventData;

import java.util.ArrayList;
import java.util.List;

public class AggregateNetworkStateEvent extends AggregateEventData {

    private List<AggregateNetworkState> networks = new ArrayList<>();

    public AggregateNetworkStateEvent(String startDate, String endDate) {
        super(startDate, endDate);
    }

    /**
     * Sums minutes, rx_bytes and tx_bytes into the first stored entry whose network_type and
     * network_state match; for example, 10 minutes merged into 5 gives 15. The incoming ia_ fields
     * are dropped on merge. With no match, the caller's object itself is stored and later merges
     * change it.
     */
    public void addAggregateNetworkState(AggregateNetworkState aggregateNetworkState){

        for (AggregateNetworkState networkState : networks) {
            if(networkState.network_type == aggregateNetworkState.network_type
                    && networkState.network_state.equals(aggregateNetworkState.network_state)){
                networkState.minutes += aggregateNetworkState.minutes;
                networkState.rx_bytes += aggregateNetworkState.rx_bytes;
                networkState.tx_bytes += aggregateNetworkState.tx_bytes;
                return;
            }
        }
        this.networks.add(aggregateNetworkState);

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AggregateNetworkStateEvent)) return false;
        // Equality also needs the base class fields to match, and the lists are compared in order.
        if (!super.equals(o)) return false;

        AggregateNetworkStateEvent that = (AggregateNetworkStateEvent) o;

        return networks != null ? networks.equals(that.networks) : that.networks == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (networks != null ? networks.hashCode() : 0);
        return result;
    }

    public List<AggregateNetworkState> getAggregateNetworkStateList(){
        return networks;
    }

    /**
     * Replaces the list as a whole, without merging, so duplicates passed in stay separate.
     */
    public void setNetworks(List<AggregateNetworkState> networks) {
        this.networks = networks;
    }
}
