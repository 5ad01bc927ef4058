/*
 * Latitude and longitude of a map point, filled from JSON by Gson.
 */
package com.valsaro.pr.mytmobile.model.storelocator;

import com.google.gson.annotations.Expose;

public class CenterPoint {

    @Expose
    public double latitude;

    @Expose
    public double longitude;
}
