/*
 * Prepares store locator requests with JSON content and accept headers, the device time-zone
 * offset and the callback language, then hands off to the base preparation. It parses the response
 * bytes as JSON.
 */
package com.valsaro.pr.mytmobile.storelocator.store;

import com.valsaro.pr.connectionsdk.sdk.SecureNetworkCallable;
import com.valsaro.pr.connectionsdk.sdk.util.ConnectionSdkUtils;
import com.valsaro.pr.mytmobile.localization.LocaleManager;
import com.valsaro.pr.mytmobile.utils.TmoDateTime;

import java.io.IOException;
import java.net.HttpURLConnection;

public class StoreLocatorCallable extends SecureNetworkCallable
{
	@Override
	public Object getData(HttpURLConnection urlConnection) throws IOException
	{
		return ConnectionSdkUtils.parseJsonFromByteArray(super.getDataBytes(urlConnection));
	}

	@Override
	public void prepare(HttpURLConnection connection) throws Exception
	{
		connection.setRequestProperty("Content-Type", "application/json");
		connection.setRequestProperty("Accept", "application/json");
		connection.setRequestProperty("Request-Timezone", TmoDateTime.getTimeZoneOffset());

		final String language = LocaleManager.getCallbackLanguage();
		connection.setRequestProperty("Accept-Language", language);
		// The same language value is sent under both header names.
		connection.setRequestProperty("Accept-Language-v2", language);
		super.prepare(connection);
	}
}
