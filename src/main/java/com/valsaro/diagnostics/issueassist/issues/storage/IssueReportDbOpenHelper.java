package com.valsaro.diagnostics.issueassist.issues.storage;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.common.DatabaseVersion;
import com.valsaro.diagnostics.frameworks.ormlite.OrmDbHelperBase;
import com.valsaro.diagnostics.issueassist.issues.model.IssueReport;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite open helper for the IA issue database.
 */
public class IssueReportDbOpenHelper extends OrmDbHelperBase {

	/**
	 * Instantiates a new Orm issue database helper base.
	 *
	 * @param context the context
	 */
	private IssueReportDbOpenHelper(Context context) {
		super(context, DbSchemaIaIssues.DATABASE_NAME, null, DatabaseVersion.getCurrentVersion());
	}

	/**
	 * Returns list of all models this database.
	 *
	 * @return the list of all models
	 */
	@Override
	public List<Class<?>> getAllModels() {
		return new ArrayList<Class<?>>() {{
			add(IssueReport.class);
		}};
	}

}
