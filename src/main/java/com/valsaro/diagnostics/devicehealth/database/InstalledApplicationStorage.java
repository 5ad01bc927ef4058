/*
 * Supplies the ORMLite Dao for InstalledApplicationModel rows, keyed by Integer, from the shared
 * DiagnosticsDbOpenHelper found through the injected context. createAndGetDao looks up both the
 * helper and the Dao on every call. disposeDao clears the Dao's object cache, closes its
 * connection source and drops the reference, so a later call has to look up the Dao again.
 */
package com.valsaro.diagnostics.devicehealth.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.database.model.InstalledApplicationModel;
import com.valsaro.diagnostics.frameworks.ormlite.OrmDbHelperBase;
import com.valsaro.diagnostics.frameworks.tmocommons.ormlite.BaseModelStorage;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

import java.io.IOException;
import java.sql.SQLException;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Storage repository class for installed application data.
 *
 */
public class InstalledApplicationStorage extends BaseModelStorage<InstalledApplicationModel, Integer>
{
	@Inject public Context                            context                  = null;
	private        Dao<InstalledApplicationModel, Integer> installedApplicationsDao = null;
	private        DiagnosticsDbOpenHelper                diagnosticsDbOpenHelper = null;

	@Inject
	public InstalledApplicationStorage()
	{
		Injection.instance().getComponent().inject(this);
	}

	@Override
	public OrmDbHelperBase getOrmDbHelperBase()
	{
		// Null until createAndGetDao has run once; disposeDao leaves it unchanged.
		return diagnosticsDbOpenHelper;
	}

	@Override
	public Dao<InstalledApplicationModel, Integer> createAndGetDao()
	{
		try
		{
			// Runs on every call, so the helper and Dao are fetched again each time rather than
			// reused.
			diagnosticsDbOpenHelper = OrmDbHelperBase.getInstance(context, DiagnosticsDbOpenHelper.class);
			installedApplicationsDao = diagnosticsDbOpenHelper.getDao(InstalledApplicationModel.class);
		}
		catch(SQLException sqlEx)
		{
			// The error is only logged. A Dao kept from an earlier successful call is still
			// returned, and if there was none, null reaches the check below.
			Timber.e(sqlEx);
		}
		Constraints.throwIfNull(installedApplicationsDao, String.format("Dao is null : %s", installedApplicationsDao));
		return installedApplicationsDao;
	}

	@Override
	public void disposeDao()
	{
		try
		{
			if(installedApplicationsDao != null)
			{
				// The object cache is cleared before the connection source is closed.
				installedApplicationsDao.clearObjectCache();
				installedApplicationsDao.getConnectionSource()
						.close();
			}
		}
		catch(IOException ioEx)
		{
			Timber.e(ioEx);
		}
		// Set to null outside the try, so it is cleared even if close throws.
		installedApplicationsDao = null;
	}
}
