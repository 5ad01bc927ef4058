/*
 * Supplies the ORMLite Dao for ApplicationModel rows, keyed by Integer, from the shared
 * DiagnosticsDbOpenHelper, using the injected context to find that helper. createAndGetDao looks
 * up the helper and the Dao again on every call instead of reusing applicationsDao. disposeDao
 * clears the Dao's object cache, closes its connection source when there is one, and drops the
 * reference.
 */
package com.valsaro.diagnostics.devicehealth.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.database.model.ApplicationModel;
import com.valsaro.diagnostics.frameworks.ormlite.OrmDbHelperBase;
import com.valsaro.diagnostics.frameworks.tmocommons.ormlite.BaseModelStorage;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

import java.io.IOException;
import java.sql.SQLException;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The application data repository class. Facilitates the database operation on the Application data.
 *
 */
public class ApplicationStorage extends BaseModelStorage<ApplicationModel, Integer>
{
	@Inject public Context                    context                  = null;
	private        Dao<ApplicationModel, Integer> applicationsDao          = null;
	private        DiagnosticsDbOpenHelper        diagnosticsDbOpenHelper = null;

	@Inject
	public ApplicationStorage()
	{
		Injection.instance().getComponent().inject(this);
	}

	@Override
	public OrmDbHelperBase getOrmDbHelperBase()
	{
		// Null until createAndGetDao has run once; disposeDao does not reset it.
		return diagnosticsDbOpenHelper;
	}

	@Override
	public Dao<ApplicationModel, Integer> createAndGetDao()
	{
		try
		{
			diagnosticsDbOpenHelper = OrmDbHelperBase.getInstance(context, DiagnosticsDbOpenHelper.class);
			applicationsDao = diagnosticsDbOpenHelper.getDao(ApplicationModel.class);
		}
		catch(SQLException sqlEx)
		{
			// The error is only logged. If an earlier call had succeeded, that older Dao is still
			// in applicationsDao and is the one returned.
			Timber.e(sqlEx);
		}
		Constraints.throwIfNull(applicationsDao, String.format("Dao is null : %s", applicationsDao));
		return applicationsDao;
	}

	@Override
	public void disposeDao()
	{
		try
		{
			if(applicationsDao != null)
			{
				applicationsDao.clearObjectCache();
				if(applicationsDao.getConnectionSource() != null)
				{
					applicationsDao.getConnectionSource().close();
				}
			}
		}
		catch(IOException ioEx)
		{
			Timber.e(ioEx);
		}
		// Cleared even when close throws, so the next createAndGetDao starts from null.
		applicationsDao = null;
	}
}
