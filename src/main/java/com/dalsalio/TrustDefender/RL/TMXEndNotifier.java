package com.dalsalio.TrustDefender.RL;

/**
 * Told once a profiling run has ended.
 */
public interface TMXEndNotifier {
    void complete(TMXProfilingHandle.Result result);
}
