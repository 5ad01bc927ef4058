/*
 * Turns an event type and a name-to-value map into a list of EventParameter entries. build() then
 * hands the resulting session-aware event to the EventRestructuring singleton, while
 * returnJsonObject() returns it as a Gson JsonObject instead. The Builder creates the list, and
 * the model takes it by reference.
 */
package com.valsaro.pr.analyticssdk.sdk.event.schemabuilders;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.EventParameter;
import com.valsaro.shared.events.pojos.event.eventdata.sessionaware.EventDataWithSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GenericEventModelBuilder extends EventDataWithSession {
  @Expose
  @SerializedName("parameters")
  private List<EventParameter> parameters;

  public GenericEventModelBuilder(Builder builder) {
    this.parameters = builder.parameters;
  }

  /**
   * Round-trips through a JSON string. Gson writes every field, inherited ones included, because
   * the Expose filter is not switched on; the parser then turns the text back into a tree. Null
   * fields are left out.
   */
  public JsonObject toJson(){
    Gson gson = new GsonBuilder().create();
    String json = gson.toJson(this);
    JsonParser parser = new JsonParser();

    return (JsonObject)parser.parse(json);
  }

  public static class Builder {
    private String eventType;
    private List<EventParameter> parameters;

    /**
     * Creates one parameter per map entry, in the map's iteration order. A null map throws here.
     */
    public Builder(@NonNull String eventType, Map<String, String> eventParameters) {
      parameters = new ArrayList<>();
      this.eventType = eventType;
      for (Map.Entry<String, String> parameter : eventParameters.entrySet()) {
        EventParameter eventParameter = new EventParameter();
        eventParameter.setValue(parameter.getValue());
        eventParameter.setName(parameter.getKey());
        parameters.add(eventParameter);
      }
    }

    /**
     * Leaves both parameters and eventType null, so the JSON has no parameters entry.
     */
    public Builder() {
    }

    public void build() {
      EventRestructuring.getInstance().genericEvent(eventType, new GenericEventModelBuilder(this) );
    }

    public JsonObject returnJsonObject() {
      return new GenericEventModelBuilder(this).toJson();
    }
  }
}
