/*
 * An IssueReport copy that also holds its serialized issue data parsed into a Gson JsonElement
 * tree; the no-argument constructor leaves that tree null.
 */
package com.valsaro.diagnostics.issueassist.issues.storage;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;
import com.valsaro.diagnostics.issueassist.issues.model.IssueReport;

@ProtocolData
public class IssueReportModel extends IssueReport {

    @SuppressWarnings("unused")
    private static final long serialVersionUID = 1L;

    private static final JsonParser JSON_PARSER = new JsonParser();

    private JsonElement issueData;

    public IssueReportModel(IssueReport issueReport) {
        super(issueReport);
        // Parsing happens once per wrap, using a single parser shared by all instances.
        this.issueData = JSON_PARSER.parse(issueReport.getSerializedIssueData());
    }

    public IssueReportModel() {
        super();
    }


    @Override
    public int getId() {
        return super.getId();
    }
}
