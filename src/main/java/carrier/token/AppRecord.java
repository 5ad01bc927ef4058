package carrier.token;

/**
 * One application record of the SIM's EF_DIR: its AID (hex) and its label, such as "ISIM".
 */
public final class AppRecord {
    public final String aid;
    public final String label;

    public AppRecord(String aid, String label) {
        this.aid = aid;
        this.label = label;
    }
}
