/*
 * Mutable bean holding three strings under a d prefix, three under an n prefix, an expiry date
 * string and two flags. It has only the default constructor, so every string starts as null and
 * both flags as false until the matching setter runs.
 */
package com.valsaro.diagnostics.playground.models;

public class DatInfo {

    private String dMsisdn;
    private String dImsi;
    private String dImei;
    private String nMsisdn;
    private String nImsi;
    private String nImei;
    private String datExpiryDate;
    /**
     * The boolean fields keep an is prefix that their accessors drop. Under JavaBeans naming,
     * isDatEnriched and setDatEnriched define a property named datEnriched, not isDatEnriched.
     */
    private boolean isDatEnriched;
    private boolean isDatAvailable;

    public String getDatExpiryDate() {
        return datExpiryDate;
    }

    public String getdImei() {
        return dImei;
    }

    public String getdImsi() {
        return dImsi;
    }

    public String getdMsisdn() {
        return dMsisdn;
    }

    public String getnImei() {
        return nImei;
    }

    public String getnImsi() {
        return nImsi;
    }

    public String getnMsisdn() {
        return nMsisdn;
    }

    public boolean isDatAvailable() {
        return isDatAvailable;
    }

    public boolean isDatEnriched() {
        return isDatEnriched;
    }

    public void setDatAvailable(boolean datAvailable) {
        isDatAvailable = datAvailable;
    }

    public void setDatEnriched(boolean datEnriched) {
        isDatEnriched = datEnriched;
    }

    public void setDatExpiryDate(String datExpiryDate) {
        this.datExpiryDate = datExpiryDate;
    }

    public void setdImei(String dImei) {
        this.dImei = dImei;
    }

    public void setdImsi(String dImsi) {
        this.dImsi = dImsi;
    }

    public void setdMsisdn(String dMsisdn) {
        this.dMsisdn = dMsisdn;
    }

    public void setnImei(String nImei) {
        this.nImei = nImei;
    }

    public void setnImsi(String nImsi) {
        this.nImsi = nImsi;
    }

    public void setnMsisdn(String nMsisdn) {
        this.nMsisdn = nMsisdn;
    }
}
