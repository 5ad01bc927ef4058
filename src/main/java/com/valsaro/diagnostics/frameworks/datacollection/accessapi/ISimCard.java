package com.valsaro.diagnostics.frameworks.datacollection.accessapi;

/**
 * Simple abstraction of SIM card
 */
public interface ISimCard {
    /**
     * Returns unique SIM card identifier.
     *
     * @return unique identifier
     */
    String getIdentifier();
}
