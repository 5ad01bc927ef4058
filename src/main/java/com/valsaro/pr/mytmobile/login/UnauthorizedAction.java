package com.valsaro.pr.mytmobile.login;

/**
 * Retries an action that was rejected as unauthorized.
 */
@FunctionalInterface
public interface UnauthorizedAction {
    /**
     * Retries the action.
     */
    void retry();
}
