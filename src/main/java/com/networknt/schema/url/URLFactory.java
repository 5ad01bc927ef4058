package com.networknt.schema.url;

import java.net.MalformedURLException;
import java.net.URL;

public class URLFactory {

    /**  Singleton instance of a classpath urlstreamhandler */
    public static final ClasspathURLStreamHandler sClasspathURLStreamHandler = new ClasspathURLStreamHandler();

    /**
     * Inspect the string to find out whether the string is a classpath
     * reference, and pass in the appropriate handler to a URL object.
     *
     * @param url The string representing the URL
     * @return A URL object, with an appropriate handler
     */
    public static URL toURL(String url) throws MalformedURLException {
        // Only strings the classpath handler supports get it; a null handler lets URL pick its
        // default protocol handler, which throws MalformedURLException for unknown schemes.
        return new URL(null, url, (sClasspathURLStreamHandler.supports(url) ? sClasspathURLStreamHandler : null));
    }

}
