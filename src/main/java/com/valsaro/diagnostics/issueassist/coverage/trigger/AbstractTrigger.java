package com.valsaro.diagnostics.issueassist.coverage.trigger;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.interfaces.IDisposable;
import com.valsaro.diagnostics.issueassist.coverage.IDataCollector;

/**
 * Abstract implementation of a trigger.
 * <p>Subclasses will issue non-time sensitive data collections via the dataCollector instance. </p>
 */
public abstract class AbstractTrigger implements IDisposable
{

	private final Context context;

	private IDataCollector dataCollector;

	/**
	 * The collector is kept as given. triggerDataCollection forwards every call to it unchanged,
	 * so any rate limiting or filtering is up to the subclass or the collector.
	 */
	public AbstractTrigger(Context context, IDataCollector dataCollector)
	{
		this.context = context;
		this.dataCollector = dataCollector;
	}

	public Context getContext()
	{
		return context;
	}

	public IDataCollector getDataCollector()
	{
		return dataCollector;
	}

	/**
	 * Used by subclasses to trigger data collection
	 *
	 * @param triggerSource trigger of the data collection.
	 */
	public void triggerDataCollection(TriggerSource triggerSource)
	{
		dataCollector.triggerDataCollection(triggerSource);
	}

}
