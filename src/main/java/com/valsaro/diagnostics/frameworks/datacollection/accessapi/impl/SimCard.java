/*
 * Holds the SIM card identifier given at construction and returns it unchanged; DataContext builds
 * one on each getSimCard call.
 */
package com.valsaro.diagnostics.frameworks.datacollection.accessapi.impl;

import com.valsaro.diagnostics.frameworks.datacollection.accessapi.ISimCard;

public class SimCard implements ISimCard {
    private final String id;

    public SimCard(String id) {
        this.id = id;
    }

    /**
     * Returns unique SIM card identifier.
     *
     * @return unique identifier
     */
    @Override
    public String getIdentifier() {
        return id;
    }
}
