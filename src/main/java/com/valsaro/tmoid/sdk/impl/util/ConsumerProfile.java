package com.valsaro.tmoid.sdk.impl.util;

import org.json.JSONObject;

/**
 * JSON object holding the consumer profile payload.
 */
public class ConsumerProfile extends JSONObject {
}
