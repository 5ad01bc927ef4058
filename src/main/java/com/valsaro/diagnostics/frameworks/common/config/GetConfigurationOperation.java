/*
 * Reads a raw resource, chosen by id, into one string using the injected Context. The constructor
 * asks the app's injection component to fill context, and the load method needs that field set
 * before it runs. Text is decoded as UTF-8 and lines are appended without breaks.
 */
package com.valsaro.diagnostics.frameworks.common.config;

import android.content.Context;

import com.valsaro.diagnostics.dagger.Injection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import javax.inject.Inject;

import timber.log.Timber;

public class GetConfigurationOperation {

    @Inject
    public Context context;

    @Inject
    public GetConfigurationOperation() {
        // Member injection runs inside the constructor, so even a plain new call gets its context.
        Injection.instance().getComponent().inject(this);
    }

    private InputStream loadFromResource(int resourceId) {
        return context.getResources().openRawResource(resourceId);
    }

    /**
     * Example: a resource holding "a" and "b" on two lines returns "ab". If a read error occurs,
     * the text read so far is returned.
     */
    public String loadCombinedConfigurationFromResources(int resourceId) {
        InputStream is = loadFromResource(resourceId);
        BufferedReader reader;
        try {
            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Timber.e(e);
            try {
                is.close();
            } catch (IOException ex) {
                Timber.e(ex);
            }
            //return empty string
            return "";
        }

        String line;
        StringBuilder result = new StringBuilder();
        try {
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
        } catch (IOException e) {
            Timber.e(e);
        } finally {
            // Both closes are attempted and logged separately, so a failure on the first still
            // lets the reader close.
            try {
                is.close();
            } catch (IOException e) {
                Timber.e(e);
            }
            try {
                reader.close();
            } catch (IOException e) {
                Timber.e(e);
            }
        }

        return result.toString();
    }

}
