/*
 * Record of one detected issue, stored as a row of the IssueReports table through the ORM
 * annotations and also serialized as event data. Constructors cover a full stored row, a new
 * report stamped with the current time, and a copy. Issue-specific details travel as a
 * pre-serialized string. That string and the row id are transient, so they live only in the
 * database, and readObject resets them after deserialization.
 */
package com.valsaro.diagnostics.issueassist.issues.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;
import com.valsaro.diagnostics.frameworks.tmocommons.time.SystemTimeProvider;
import com.valsaro.diagnostics.issueassist.base.commons.Environment;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentPersister;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

@DatabaseTable(tableName = "IssueReports")
@ProtocolData
public class IssueReport extends BaseEventData implements Serializable {

  private static final long serialVersionUID = 1L;
  /**
   * Assigned by the database on insert; remains 0 for a report built by the creating constructors
   * until it is stored.
   */
  @DatabaseField(columnName = "_id", generatedId = true, index = true)
  private transient int id;
  /* Required */
  @DatabaseField(canBeNull = false, columnName = "issue", dataType = DataType.ENUM_INTEGER)
  private IssueType issueType;
  @DatabaseField(columnName = "environment", persisterClass = EnvironmentPersister.class)
  private Environment environment;
  @DatabaseField(canBeNull = false, columnName = "timestamp")
  private long timestamp;
  /**
   * LONG_STRING maps to an unbounded text column instead of the default length-limited string
   * column.
   */
  @DatabaseField(canBeNull = false, columnName = "issue_data", dataType = DataType.LONG_STRING)
  private transient String serializedIssueData;

  /**
   * The ORM needs a no-argument constructor so it can build the object and then set its fields
   * from a row.
   */
  public IssueReport() {
  }

  /**
   * Transient fields are absent from the stream. Setting id to 0 and the payload to an empty
   * string first means a deserialized report never keeps stale values for them.
   */
  private void readObject(ObjectInputStream aInputStream) throws ClassNotFoundException, IOException {
    this.id = 0;
    this.serializedIssueData = "";

    aInputStream.defaultReadObject();
  }

  public Environment getEnvironment() {
    return environment;
  }

  public int getId() {
    return id;
  }

  public IssueType getIssueType() {
    return issueType;
  }

  public String getSerializedIssueData() {
    return serializedIssueData;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setEnvironment(Environment environment) {
    this.environment = environment;
  }

  public void setSerializedIssueData(String serializedIssueData) {
    this.serializedIssueData = serializedIssueData;
  }

  public IssueReport(int id, Environment environment, IssueType issueType, long timestamp,
                     String serializedIssueData) {
    this.id = id;
    this.environment = environment;
    this.issueType = issueType;
    this.timestamp = timestamp;
    this.serializedIssueData = serializedIssueData;
  }

  /**
   * Timestamp is taken from SystemTimeProvider at construction; id stays 0 and the payload stays
   * null.
   */
  public IssueReport(Environment environment, IssueType issueType) {
    this.environment = environment;
    this.issueType = issueType;
    this.timestamp = SystemTimeProvider.instance.currentTimeMillis();
  }

  public IssueReport(Environment environment, IssueType issueType, String issueData) {
    this(environment, issueType);
    this.serializedIssueData = issueData;
  }

  /**
   * <p>Copies the fields except serializedIssueData.</p>
   */
  public IssueReport(IssueReport issueReport) {
    this.id = issueReport.id;
    this.issueType = issueReport.issueType;
    this.environment = issueReport.environment;
    this.timestamp = issueReport.timestamp;
  }
}
