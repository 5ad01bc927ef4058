package com.talradex;

import android.app.Application;

import java.security.cert.Certificate;
import java.util.List;

/**
 * Plain stand-in for the API guard (bot mitigation) engine: it keeps the settings it is given,
 * adds no headers to a request and reads nothing from a response. A response handed over before
 * initialize is refused with NotReadyException, as the callers expect.
 */
public class APIGuard {

    /**
     * What the app hears back from the guard: certificate checks and log lines.
     */
    public interface Callback {
        void checkCertificates(List<Certificate> certificates, String url);

        void log(String status);
    }

    private Application application;
    private Callback callback;
    private String configFile;
    private int logLevel;
    private String mode;

    public void initialize(Application application, Callback callback, String configFile, int logLevel, String mode) {
        this.application = application;
        this.callback = callback;
        this.configFile = configFile;
        this.logLevel = logLevel;
        this.mode = mode;
        if (callback != null) {
            callback.log("initialized mode=" + mode + " config=" + configFile);
        }
    }

    public boolean isInitialized() {
        return application != null;
    }

    /**
     * The stand-in computes no guard headers, so the request keeps the headers it has.
     */
    public void transformRequest(AGRequest request) {
    }

    public void parseResponse(AGResponse response) throws NotReadyException {
        if (!isInitialized()) {
            throw new NotReadyException("APIGuard is not initialized");
        }
    }
}
