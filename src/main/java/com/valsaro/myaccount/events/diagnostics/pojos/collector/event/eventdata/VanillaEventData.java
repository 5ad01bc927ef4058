/*
 * Adds no fields to BaseEventData, so equals and hashCode are inherited and use imeisvSvn alone;
 * the overrides only narrow the chaining return type and restate toString.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata;

import org.apache.commons.lang.builder.ToStringBuilder;

public class VanillaEventData
    extends BaseEventData
{


    /**
     * No args constructor
     * 
     */
    public VanillaEventData() {
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Full args constructor
     * 
     */
    public VanillaEventData(String imeisvSvn) {
        super(imeisvSvn);
    }

    @Override
    public VanillaEventData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

}
