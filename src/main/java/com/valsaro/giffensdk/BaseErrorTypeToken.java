/*
 * Subclasses Gson's TypeToken to capture BaseError as a type Gson can deserialize into.
 */
package com.valsaro.giffensdk;

import com.google.gson.reflect.TypeToken;
import com.valsaro.giffensdk.model.response.BaseError;

public final class BaseErrorTypeToken extends TypeToken<BaseError> {
}
