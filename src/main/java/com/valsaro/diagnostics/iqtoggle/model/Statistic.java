/*
 * ORMLite entity for the "statistic" table, holding three allow flags and a timestamp per row.
 * IQToggleReportSender reads the rows through StatisticStorage, posts each one, and deletes a row
 * by its id once its post succeeds.
 */
package com.valsaro.diagnostics.iqtoggle.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "statistic")
public class Statistic
{
    /**
     * The database sets this on insert; the report sender casts it to long to delete the row it
     * has just posted.
     */
    @DatabaseField(columnName = "_id" ,generatedId = true)
    private int id;


    @DatabaseField(columnName = "is_diagnostic_allow")
    private boolean isDiagnosticAllow ;

    @DatabaseField(columnName = "is_location_allow")
    private boolean isLocationAllow ;

    @DatabaseField(columnName = "is_offers_allow")
    private boolean isOffersAllow ;

    /**
     * Not nullable; the report sender divides it by 1000 with integer division before posting,
     * e.g. 123456789 becomes 123456.
     */
    @DatabaseField(columnName = "timestamp", canBeNull = false)
    private long timeStamp;

    public Statistic()
    {
    }

    public Statistic(int id,boolean isDiagnosticAllow, boolean isLocationAllow, boolean isOffersAllow,long timeStamp)
    {
        this.id = id;
        this.isDiagnosticAllow = isDiagnosticAllow;
        this.isLocationAllow = isLocationAllow;
        this.isOffersAllow = isOffersAllow;
        this.timeStamp = timeStamp;
    }

    public int getId()
    {
        return this.id;
    }

    public long getTimeStamp() {return timeStamp;}

    public boolean isDiagnosticAllow() {return isDiagnosticAllow;}

    public boolean isLocationAllow() {return isLocationAllow;}

    public boolean isOffersAllow() {return isOffersAllow;}

    @Override
    public String toString()
    {
        return "Statistic [id= " + id + ", isDiagnosticAllow=" +  isDiagnosticAllow + ", isLocationAllow=" + isLocationAllow + ", isOffersAllow=" + isOffersAllow + ", timeStamp=" + timeStamp +"]";
    }
}
