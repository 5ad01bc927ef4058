/*
 * Payload-free event; its class alone signals that diagnostics were launched.
 */
package com.valsaro.diagnostics.devicehealth.event;

public class DiagnosticsLaunchedEvent extends AbstractEvent {
}
