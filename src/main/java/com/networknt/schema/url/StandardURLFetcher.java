/*
 * Opens a URL's content stream through its own handler; the caller closes the returned stream.
 */
package com.networknt.schema.url;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class StandardURLFetcher implements URLFetcher {
    public InputStream fetch(URL sourceURL) throws IOException{
        return sourceURL.openStream();
    }
}
