package com.dalsalio.TrustDefender.RL;

/**
 * One profiling run: its session id, and its result once it has ended.
 */
public class TMXProfilingHandle {

    /**
     * The outcome of a run: its session id and status.
     */
    public static class Result {
        private final String sessionID;
        private final TMXStatusCode status;

        public Result(String sessionID, TMXStatusCode status) {
            this.sessionID = sessionID;
            this.status = status;
        }

        public String getSessionID() {
            return sessionID;
        }

        public TMXStatusCode getStatus() {
            return status;
        }

        @Override
        public String toString() {
            return "Result{sessionID=" + sessionID + ", status=" + status + "}";
        }
    }

    private final String sessionID;
    private Result result;

    TMXProfilingHandle(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getSessionID() {
        return sessionID;
    }

    public Result getResult() {
        return result;
    }

    void finish(Result result) {
        this.result = result;
    }
}
