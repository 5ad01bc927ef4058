/*
 * Field-less marker event: receivers act on its type alone, and it is tagged with the CALLING
 * thread type.
 */
package com.valsaro.diagnostics.frameworks.common.event;

import com.valsaro.diagnostics.devicehealth.event.AbstractEvent;
import com.valsaro.diagnostics.frameworks.tmocommons.event.HandlingThread;
import com.valsaro.diagnostics.frameworks.tmocommons.event.ThreadType;

@HandlingThread(ThreadType.CALLING)
public class CallAttemptedEvent extends AbstractEvent {
}
