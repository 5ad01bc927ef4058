/*
 * Wraps a single int active-network value for the 5G report under the JSON key "getActiveNetwork",
 * with eventId handed to the base class.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.ToStringBuilder;

public class Nr5gActiveNetworkEntryData extends BaseEventData {
  /**
   * The field shares its JSON key's "get" prefix, so the bean getter becomes getGetActiveNetwork.
   * A record built with the no-arg constructor reads 0 until the field is set.
   */
  @SerializedName("getActiveNetwork")
  @Expose
  private int getActiveNetwork;

  public Nr5gActiveNetworkEntryData() {
  }

  public Nr5gActiveNetworkEntryData(final String eventId, final int getActiveNetwork) {
    super(eventId);
    this.getActiveNetwork = getActiveNetwork;
  }

  public int getGetActiveNetwork() {
    return getActiveNetwork;
  }

  public void setGetActiveNetwork(int getActiveNetwork) {
    this.getActiveNetwork = getActiveNetwork;
  }

  @Override
  public String toString() {
    return new ToStringBuilder(this).append("getActiveNetwork",
        getActiveNetwork).toString();
  }

}
