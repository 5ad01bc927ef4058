/*
 * Lets Gson rebuild BaseCell subclasses from JSON: it reads the cellType property, then hands the
 * same JSON back to the context as the matching concrete class. getGsonBuilder returns a fresh
 * builder with this deserializer registered for BaseCell. Callers reading BaseCell values through
 * it get CellLte, CellGsm, CellWcdma or CellCdma objects rather than plain BaseCell.
 */
package com.valsaro.diagnostics.issueassist.base.telephony.model;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class BaseCellDeserializer implements JsonDeserializer<BaseCell> {
    private static final String CELL_TYPE = "cellType";
    private static final String GSM = "GSM";
    private static final String LTE = "LTE";
    private static final String CDMA = "CDMA";
    private static final String WCDMA = "WCDMA";

    /***
     * Factory method for registering the deserializer for base cell which helps GSON to map the
     * json to the appropriate types. Sample request.
     * GsonBuilder builder = new BaseCellDeserializer().getGsonBuilder();
     *                Gson gson = builder.create();
     *                rcList = gson.fromJson(stringJson,rcListType);
     * @return
     */
    public GsonBuilder getGsonBuilder() {
        GsonBuilder builder = new GsonBuilder();
        // registerTypeAdapter binds only the exact BaseCell type, so values declared with a
        // subclass type are not routed through here.
        builder.registerTypeAdapter(BaseCell.class,new BaseCellDeserializer());
        return builder;
    }
    @Override
    public BaseCell deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // If json is not an object, getAsJsonObject throws. If cellType is absent, the cast gives
        // null and getAsString then throws a NullPointerException.
        JsonElement cellType = json.getAsJsonObject().get(CELL_TYPE);
        Class cellClazz;
        String cellTypeStr = ((JsonPrimitive)cellType).getAsString();
        // Matching is exact and case-sensitive. Any other value, such as "UNKNOWN", "NR" or "lte",
        // falls to the default and is read as CellGsm.
        switch (cellTypeStr) {
            case LTE:
                cellClazz = CellLte.class;
                break;
            case GSM:
                cellClazz = CellGsm.class;
                break;
            case WCDMA:
                cellClazz = CellWcdma.class;
                break;
            case CDMA:
                cellClazz = CellCdma.class;
                break;
            default:
                cellClazz = CellGsm.class;
        }
        // Passing the concrete class rather than typeOfT keeps the context from calling this
        // adapter again, because the adapter is registered for BaseCell only.
        return context.deserialize(json, cellClazz);
    }
}
