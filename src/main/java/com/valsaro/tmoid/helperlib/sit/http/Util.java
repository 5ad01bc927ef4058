/*
 * Static helpers for the HTTP layer. Two methods decode a JWT token through CryptoUtils.JWT and
 * read the string at network.msisdn in its JSON payload. One pulls a single query-parameter value
 * out of a URL, and two convert between raw bytes and gzip. The methods share no state and parse
 * each token or URL afresh on every call. Failures become false, null or an empty string, except
 * in the gzip pair, which rethrow them as IOException.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoException;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

// class for common methods used in the helper library
public class Util
{
    /**
     * Returns true only when four things hold: the token parses, its payload has a network object,
     * that object has an msisdn string, and the string equals enteredMsisdn ignoring case. An
     * empty token, a missing field, a CryptoException or a JSONException each give false.
     */
    public static boolean compareDatMsisdnToEnteredMsisdn(String enteredMsisdn, String datToken) {
        if (!datToken.isEmpty()) {
            String decryptedData = "";

            CryptoUtils.JWT jwt = new CryptoUtils.JWT(datToken);
            try {
                jwt.parse();                                  // parse the token
                decryptedData = jwt.getPayloadString();

                JSONObject jsonObj = new JSONObject(decryptedData);

                // extract the "network" object from the token payload
                if (jsonObj.has("network")) {

                    JSONObject networkObj = jsonObj.getJSONObject("network");
                    String msisdnStr = "";
                    if (networkObj.has("msisdn")) {
                        msisdnStr = networkObj.getString("msisdn");

                        if (enteredMsisdn.equalsIgnoreCase(msisdnStr)) {
                            return true;    //local msisdn and dat token msisdn values match
                        }
                    }
                }
            } catch (CryptoException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Walks the token the same way as compareDatMsisdnToEnteredMsisdn but returns the
     * network.msisdn string itself. Null stands for an empty token, a missing field or a parse
     * failure, so callers must check for it.
     */
    public static String getMsisdnFromDatToken(String datToken) {
        if (!datToken.isEmpty()) {
            String decryptedData = "";

            CryptoUtils.JWT jwt = new CryptoUtils.JWT(datToken);
            try {
                jwt.parse();                                  // parse the token
                decryptedData = jwt.getPayloadString();

                JSONObject jsonObj = new JSONObject(decryptedData);

                // extract the "network" object from the token payload
                if (jsonObj.has("network")) {

                    JSONObject networkObj = jsonObj.getJSONObject("network");
                    String msisdnStr = "";
                    if (networkObj.has("msisdn")) {
                        msisdnStr = networkObj.getString("msisdn");

                        return msisdnStr;
                    }
                }
            } catch (CryptoException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns the value of the query parameter named key, split on its first equals sign and not
     * URL-decoded; for the query a=1&b=x=y and key b the result is x=y. A URL with no query, an
     * absent key or a malformed URL, which leaves the parameter string empty, all give an empty
     * string. A repeated key keeps its last value.
     */
    public static String getRequestIdValue(String url, String key) {

        String urlParameters = "";  // the query parameter string
        try {
            URL myURL = new URL(url);
            urlParameters = myURL.getQuery();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // Create a map for your parameter key==>values
        final Map<String, String> query_pairs = new LinkedHashMap<String, String>();
        if(urlParameters == null) {
            return "";
        }

        final String[] pairs = urlParameters.split("&");
        for (String pair : pairs) {
            final int idx = pair.indexOf("=");
            // Pieces without an equals sign are skipped, including the single empty piece that an
            // empty parameter string splits into.
            if (idx != -1)
                query_pairs.put(pair.substring(0, idx), pair.substring(idx + 1));
        }

        if (query_pairs.containsKey(key)) {
            return query_pairs.get(key);
        } else {
            return "";
        }
    }

    /**
     * Writes all of iData through a GZIPOutputStream into memory and returns the compressed bytes;
     * any failure is logged and rethrown wrapped in IOException.
     */
    public static byte[] gzipCompress(byte[] iData) throws IOException {
        GZIPOutputStream gzipOutStr = null;

        try {
            ByteArrayOutputStream rstBao = new ByteArrayOutputStream();
            gzipOutStr = new GZIPOutputStream(rstBao);
            gzipOutStr.write(iData);
            gzipOutStr.flush();
            // Closing before toByteArray puts the gzip trailer into the buffer; the close in
            // finally does nothing more on this path and only matters when an earlier step threw.
            gzipOutStr.close();
            return rstBao.toByteArray();
        } catch (Exception e) {
            Timber.d(e, "request failed with exception: ");
            throw new IOException(e);
        } finally {
            try {
                if (gzipOutStr != null) {
                    gzipOutStr.close();
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Inflates iData and reads it as text in the platform default charset, line by line. The lines
     * are appended with nothing between them, so line breaks in the original text are not kept.
     * Input that is corrupt or not gzip ends as an IOException after logging.
     */
    public static String gzipExtract(byte[] iData) throws IOException {
        GZIPInputStream gunzipIs = null;
        InputStreamReader isReader = null;
        BufferedReader buffReader = null;
        StringBuilder buider = new StringBuilder();
        String line = null;

        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(iData);
            gunzipIs = new GZIPInputStream(bais);

            isReader = new InputStreamReader(gunzipIs);
            buffReader = new BufferedReader(isReader);

            while ((line = buffReader.readLine()) != null) {
                buider.append(line);
            }
            return buider.toString();

        } catch (Exception e) {
            Timber.d(e, "request failed with exception: ");
            throw new IOException(e);
        } finally {
            try {
                if (gunzipIs != null)
                    gunzipIs.close();
            } catch (Exception ignore) {
            }
        }
    }
}
