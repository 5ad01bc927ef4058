// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), not served by the registry.
package com.firebase.jobdispatcher;

/** Describes the job being run. */
public interface JobParameters {
}
