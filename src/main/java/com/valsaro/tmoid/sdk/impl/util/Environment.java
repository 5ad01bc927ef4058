/*
 * Holds an environment's name and its webview, brass and sitSes strings, either set through the
 * constructor or assembled with Builder.
 */
package com.valsaro.tmoid.sdk.impl.util;

/**
 * Holds the name and endpoints of a runtime environment.
 */
public class Environment {
    public String name = "";
    public String webview = "";
    public String brass = "";
    public String sitSes = "";

    /**
     * The constructor stores its arguments as given, so null can reach these fields here, unlike
     * through Builder.
     */
    public Environment(String name, String webView, String brass, String sitSes) {
        this.name = name;
        this.webview = webView;
        this.brass = brass;
        this.sitSes = sitSes;
    }

    public String getBrass() {
        return brass;
    }

    public String getName() {
        return name;
    }

    public String getSitSes() {
        return sitSes;
    }

    public String getWebview() {
        return webview;
    }

    /**
     * Used to configure an {@link Environment} before building.
     */
    public static class Builder {
        /**
         * Every Builder field starts as "" and each setter maps null to "", so build() never
         * passes null to the constructor.
         */
        public String name = "";
        public String webview = "";
        public String brass = "";
        public String sitSes = "";

        public Environment build() {
            return new Environment(this.name, this.webview, this.brass, this.sitSes);
        }

        public Builder setBrass(String brass) {
            // Setters return this for chaining; for example, new Builder().setName(null).build()
            // yields a name of "".
            this.brass = (brass != null) ? brass : "";
            return this;
        }

        public Builder setName(String name) {
            this.name = (name != null) ? name : "";
            return this;
        }

        public Builder setSitSes(String sitSes) {
            this.sitSes = (sitSes != null) ? sitSes : "";
            return this;
        }

        public Builder setWebView(String webview) {
            this.webview = (webview != null) ? webview : "";
            return this;
        }
    }
}
