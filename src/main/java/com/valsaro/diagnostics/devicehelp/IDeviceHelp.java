/*
 * Two ways to start device-help work, for one issue or for a list of fixes, each taking an error
 * string. In DeviceHelp, the work starts on subscription and the stream ends at an issue-completed
 * event.
 */
package com.valsaro.diagnostics.devicehelp;

import com.valsaro.diagnostics.devicehelp.category.DeviceHelpFix;
import com.valsaro.diagnostics.devicehelp.category.DeviceHelpIssue;
import com.valsaro.diagnostics.devicehelp.event.DeviceHelpAbstractEvent;

import io.reactivex.Observable;

public interface IDeviceHelp {
  Observable<DeviceHelpAbstractEvent> fixDeviceIssue(DeviceHelpIssue issue, String jsonError);
  Observable<DeviceHelpAbstractEvent> performDeviceFixes(String jsonError, DeviceHelpFix... fixesToPerform);
}
