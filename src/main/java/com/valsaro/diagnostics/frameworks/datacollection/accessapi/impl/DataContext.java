/*
 * Value object for the SIM card id a data element was collected under; two contexts are equal when
 * their ids are equal, with null equal only to null.
 */
package com.valsaro.diagnostics.frameworks.datacollection.accessapi.impl;

import com.valsaro.diagnostics.frameworks.datacollection.accessapi.IDataContext;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.ISimCard;

public final class DataContext implements IDataContext {
    private final String simCardId;

    public DataContext(String simCardId) {
        this.simCardId = simCardId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DataContext that = (DataContext) o;

        return !(simCardId != null ? !simCardId.equals(that.simCardId) : that.simCardId != null);

    }

    @Override
    public ISimCard getSimCard() {
        // A null id yields no SIM card rather than one with a null identifier; otherwise a new
        // SimCard is built on each call.
        return simCardId == null ?  null : new SimCard(simCardId);
    }

    @Override
    public int hashCode() {
        return simCardId != null ? simCardId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "DataContext{" +
                "simCardId='" + simCardId + '\'' +
                '}';
    }
}
