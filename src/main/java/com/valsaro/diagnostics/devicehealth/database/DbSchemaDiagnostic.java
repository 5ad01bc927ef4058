package com.valsaro.diagnostics.devicehealth.database;

import android.provider.BaseColumns;

/**
 * The Database schema class for diagnostics app.
 *
 */
public final class DbSchemaDiagnostic
{
	/**
	 * File name opened by DiagnosticsDbOpenHelper. Changing it points the helper at a different
	 * database file.
	 */
	public static final String DATABASE_NAME = "diagnostics";

	/**
	 * Never instantiated. Only the nested constant holders are used.
	 */
	private DbSchemaDiagnostic()
	{
	}

	/**
	 * Schema properties for analytics events.
	 */
	public static class AnalyticsEvents implements BaseColumns
	{
		/**
		 * The table name
		 */
		public static final String TABLE_NAME = "AnalyticsEvents";
		/**
		 * BaseColumns also supplies _ID and _COUNT to this class.
		 */
		public static final String EVENT_NAME_COLUMN = "event_name";
		public static final String TIMESTAMP_COLUMN = "timestamp";
		public static final String PARAMETERS_COLUMN = "parameters";

		private AnalyticsEvents()
		{
			// Throwing here blocks creation even through reflection or from inside the class.
			throw new IllegalAccessError("Utility class");
		}
	}

	/**
	 * Schema properties for installed applications.
	 */
	public static class InstalledApps implements BaseColumns
	{
		/**
		 * The table name
		 */
		public static final String TABLE_NAME = "InstalledApps";
		public static final String APPLICATION_COLUMN = "application";

		private InstalledApps()
		{
			throw new IllegalAccessError("Utility class");
		}
	}

	/**
	 * Schema properties for application events.
	 */
	public static class ApplicationEvent implements BaseColumns
	{
		/**
		 * The table name
		 */
		public static final String TABLE_NAME = "ApplicationEvents";
		public static final String TIMESTAMP_COLUMN = "column";
		public static final String EVENT_COLUMN = "event";
		/**
		 * Same column name as InstalledApps.APPLICATION_COLUMN. The two live in separate tables.
		 */
		public static final String APPLICATION_COLUMN = "application";

		private ApplicationEvent()
		{
			throw new IllegalAccessError("Utility class");
		}
	}

	/**
	 * Schema properties for applications.
	 */
	public static class Application implements BaseColumns
	{
		/**
		 * The Table name
		 */
		public static final String TABLE_NAME = "Applications";
		public static final String PACKAGE_COLUMN = "package";
		/**
		 * Together with PACKAGE_COLUMN, BaseColumns adds _ID and _COUNT here.
		 */
		public static final String LABEL_COLUMN = "label";

		private Application()
		{
			throw new IllegalAccessError("Utility class");
		}
	}
}
