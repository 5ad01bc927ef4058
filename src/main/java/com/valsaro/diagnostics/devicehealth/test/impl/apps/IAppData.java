package com.valsaro.diagnostics.devicehealth.test.impl.apps;

/**
 * Provide application data.
 */
public interface IAppData {
    
    /**
     * Return an unique application package name.
     * 
     * @return an unique application package name
     */
    String getPackageName();
}
