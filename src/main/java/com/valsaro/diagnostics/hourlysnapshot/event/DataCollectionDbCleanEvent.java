package com.valsaro.diagnostics.hourlysnapshot.event;

import com.valsaro.diagnostics.devicehealth.event.AbstractEvent;

/**
 * Event which must be published when
 * data collection db clean must be done
 */
public class DataCollectionDbCleanEvent extends AbstractEvent {
}
