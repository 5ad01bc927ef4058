package com.valsaro.diagnostics.hourlysnapshot.report.event.app;

/**
 * A distinct type so uninstalls are identified by class alone.
 */
public class ApplicationUninstalledEvent extends AbstractApplicationEvent {
	// no data, just an indicator that an app was uninstalled
}
