package unnamed;

/**
 * Timing of the DAT requests DatManager makes, in milliseconds.
 */
public final class DatConfig {

    private DatConfig() {
    }

    /**
     * First wait before a failed DAT request is retried; the same 60 s DatManager starts with.
     */
    public static long getInitialRetryDelay() {
        return 60_000L;
    }

    /**
     * Longest wait the growing retry delay may reach: 30 minutes.
     */
    public static long getMaxRetryDelay() {
        return 30 * 60_000L;
    }

    /**
     * Time the ASDK gets to obtain a DAT over LTE.
     */
    public static long getLteDatTimeout() {
        return 15_000L;
    }

    /**
     * How long DatManager waits for any answer to a DAT request; longer than the LTE timeout, so
     * the ASDK can answer first.
     */
    public static long getDatRequestTimeout() {
        return 30_000L;
    }
}
