/*
 * Carries the single force-update option, whether an active test URL is wanted; it defaults to
 * false and is copied into the request's activeTestUrlRequired.
 */
package com.valsaro.diagnostics.frameworks.common.config.manager;

public class ForceUpdateRequirements {
    private boolean requireActiveTestUrl = false;

    public boolean requireActiveTestUrl(){
        return requireActiveTestUrl;
    }

    public void setRequireActiveTestUrl(boolean requireActiveTestUrl){
        this.requireActiveTestUrl = requireActiveTestUrl;
    }
}
