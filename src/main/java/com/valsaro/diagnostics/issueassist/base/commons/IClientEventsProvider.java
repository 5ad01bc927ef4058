/*
 * Declares a source of IssueAssistClientEvent lists, looked up by an exePath string, and the
 * removal of given events.
 */
package com.valsaro.diagnostics.issueassist.base.commons;

import com.valsaro.diagnostics.frameworks.report.event.IssueAssistClientEvent;

import java.util.List;

public interface IClientEventsProvider {

    List<IssueAssistClientEvent> getEvents(String exePath);

    void deleteData(List<IssueAssistClientEvent> events);

}
