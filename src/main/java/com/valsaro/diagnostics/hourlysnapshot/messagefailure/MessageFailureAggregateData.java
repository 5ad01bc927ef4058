/*
 * ORMLite table holding one aggregate per snapshot period, whose failedMessages collection holds
 * the MessageData rows that point back to it through the messagefailuredata column.
 */
package com.valsaro.diagnostics.hourlysnapshot.messagefailure;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;

@DatabaseTable(tableName = "MessageFailureAggregateDataDCF")
public class MessageFailureAggregateData extends HsReportBaseData {

    public static final String MESSAGE_FAILURE_COLUMN_NAME = "messagefailuredata";

    @ForeignCollectionField(columnName = MESSAGE_FAILURE_COLUMN_NAME)
    public ForeignCollection<MessageData> failedMessages;

    public MessageFailureAggregateData() {
        //ormLite needs a no-arg constructor

    }

    /**
     * The timestamp is handed to HsReportBaseData and marks when this aggregate was opened.
     */
    public MessageFailureAggregateData(long timestamp){
        super(timestamp);
    }
}
