/*
 * Supplies the ORMLite Dao for ApplicationEventModel rows, keyed by Integer, from the shared
 * DiagnosticsDbOpenHelper. The constructor asks the app component to fill context. createAndGetDao
 * then uses that context to get the helper and the Dao, and keeps the Dao until disposeDao clears
 * it. getOrmDbHelperBase returns null until createAndGetDao has run at least once.
 */
package com.valsaro.diagnostics.devicehealth.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.database.model.ApplicationEventModel;
import com.valsaro.diagnostics.frameworks.ormlite.OrmDbHelperBase;
import com.valsaro.diagnostics.frameworks.tmocommons.ormlite.BaseModelStorage;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

import java.io.IOException;
import java.sql.SQLException;

import javax.inject.Inject;

import timber.log.Timber;

public class ApplicationEventStorage extends BaseModelStorage<ApplicationEventModel, Integer>
{
	/**
	 * Must be set before createAndGetDao runs; it is public so the members injector can assign it
	 * directly.
	 */
	@Inject public Context                        context                  = null;
	private        Dao<ApplicationEventModel, Integer> applicationEventsDao     = null;
	private        DiagnosticsDbOpenHelper            diagnosticsDbOpenHelper = null;

	@Inject
	public ApplicationEventStorage()
	{
		Injection.instance().getComponent().inject(this);
	}

	@Override
	public OrmDbHelperBase getOrmDbHelperBase()
	{
		return diagnosticsDbOpenHelper;
	}

	@Override
	public Dao<ApplicationEventModel, Integer> createAndGetDao()
	{
		// Cached: later calls return the same Dao until disposeDao sets it back to null.
		if(applicationEventsDao == null)
		{
			try
			{
				diagnosticsDbOpenHelper = OrmDbHelperBase.getInstance(context, DiagnosticsDbOpenHelper.class);
				applicationEventsDao = diagnosticsDbOpenHelper.getDao(ApplicationEventModel.class);
			}
			catch(SQLException sqlEx)
			{
				// The error is only logged, so the Dao stays null and goes on to the null check
				// below.
				Timber.e(sqlEx);
			}
		}
		Constraints.throwIfNull(applicationEventsDao, String.format("Dao is null : %s", applicationEventsDao));
		return applicationEventsDao;
	}

	@Override
	public void disposeDao()
	{
		try
		{
			if(applicationEventsDao != null)
			{
				applicationEventsDao.clearObjectCache();
				applicationEventsDao.getConnectionSource()
						.close();
			}
		}
		catch(IOException ioEx)
		{
			Timber.e(ioEx);
		}
		// Cleared outside the try, so even a failed close forces a fresh lookup on the next call;
		// diagnosticsDbOpenHelper is left as it is.
		applicationEventsDao = null;
	}
}
