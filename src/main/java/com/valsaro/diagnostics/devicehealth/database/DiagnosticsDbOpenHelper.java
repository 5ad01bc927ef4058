/*
 * Opens the diagnostics database through the ORMLite helper base and lists the model classes that
 * belong to it. The name comes from DbSchemaDiagnostic and the version from DatabaseVersion.
 * Because the constructor is private, other code gets the helper through
 * OrmDbHelperBase.getInstance, as the storage classes do.
 */
package com.valsaro.diagnostics.devicehealth.database;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.database.model.AnalyticsEventModel;
import com.valsaro.diagnostics.devicehealth.database.model.ApplicationEventModel;
import com.valsaro.diagnostics.devicehealth.database.model.ApplicationModel;
import com.valsaro.diagnostics.devicehealth.database.model.InstalledApplicationModel;
import com.valsaro.diagnostics.frameworks.common.DatabaseVersion;
import com.valsaro.diagnostics.frameworks.ormlite.OrmDbHelperBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Database schema initializer for Diagnostics app.
 *
 */
public class DiagnosticsDbOpenHelper extends OrmDbHelperBase
{
	private DiagnosticsDbOpenHelper(Context context)
	{
		// The version is read once here, so each helper instance keeps the value that was current
		// when it was built.
		super(context, DbSchemaDiagnostic.DATABASE_NAME, null, DatabaseVersion.getCurrentVersion());
	}

	@Override
	public List<Class<?>> getAllModels()
	{
		// A new list is built on every call, holding four model classes in the order they are
		// added; the double-brace form makes it an anonymous ArrayList subclass.
		List<Class<?>> allTables = new ArrayList<Class<?>>()
		{
			{
				add(AnalyticsEventModel.class);
				add(ApplicationEventModel.class);
				add(ApplicationModel.class);
				add(InstalledApplicationModel.class);
			}
		};
		return allTables;
	}
}
