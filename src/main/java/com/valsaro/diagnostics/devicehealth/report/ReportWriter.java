/*
 * Turns a diagnostics result into a stored server report in two stages. ServerReporter first
 * writes the encrypted report into a fresh temp file from the storage. The storage then copies
 * that file into its server report location, and the temp file is deleted. Failures in either
 * stage surface as ReportException. dispose forwards to the reporter.
 */
package com.valsaro.diagnostics.devicehealth.report;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.diagnostic.IDiagnostics;
import com.valsaro.diagnostics.devicehealth.report.exception.ReportException;
import com.valsaro.diagnostics.devicehealth.storage.IReportStorage;
import com.valsaro.diagnostics.frameworks.configurations.DeviceDiagnosticConfiguration;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Produces a diagnostic report and writes the report to the local storage.
 */
public class ReportWriter implements IReportWriter
{
	@Inject
	public FileUtils fileUtils;

	/** access to the local storage to write reports */
	private final IReportStorage storage;

	/** reporter that produces the server report */
	private final IDiagnosticsReporter serverReporter;


	public ReportWriter( @NonNull final Context context,
		@NonNull final IReportStorage storage,
		@NonNull final DeviceDiagnosticConfiguration deviceDiagnosticConfiguration
	)
	{
		// Fills fileUtils from a component created for this context; the storage and the
		// configuration arrive as arguments instead.
		Injection.create( context ).getComponent().inject( this );

		this.storage = storage;
		// Each writer owns its own ServerReporter, built from the given configuration.
		this.serverReporter = new ServerReporter( deviceDiagnosticConfiguration );
	}


	@Override
	public void dispose()
	{
		serverReporter.dispose();
	}


	@Override
	public File saveServerReport( @NonNull final IDiagnostics results ) throws ReportException
	{
		final File tempFile = storeReportToTempFile( results, serverReporter );

		try
		{
			// Copy into the report storage
			return storage.storeServerReport( tempFile );
		}
		catch( final IOException e )
		{
			throw new ReportException( "failed to copy server report from temp file", e );
		}
		finally
		{
			// The temp file is deleted whether or not the copy succeeded, so only the stored copy
			// remains.
			fileUtils.deleteWithLog( tempFile );
		}
	}


	private File storeReportToTempFile( @NonNull final IDiagnostics results,
		@NonNull final IDiagnosticsReporter reporter )
		throws ReportException
	{
		File tempFile = null;
		OutputStream outputStream = null;
		try
		{
			tempFile = storage.newTempReportFile();
			outputStream = new FileOutputStream( tempFile );
			reporter.writeDiagnosticsReport( results, outputStream );

			return tempFile;
		}
		catch( final IOException e )
		{
			throw new ReportException( "failed to write report to file", e );
		}
		catch( final ReportException e )
		{
			// A reporter failure removes the partly written temp file before rethrowing; the new
			// exception keeps the original message and cause.
			new FileUtils().deleteWithLog( tempFile );

			throw new ReportException( e.getMessage(), e );
		}
		finally
		{
			// ServerReporter closes its writer over this same stream, which also closes the
			// FileOutputStream, so this close normally finds the stream already closed.
			if( outputStream != null )
			{
				try
				{
					outputStream.close();
				}
				catch( final IOException e )
				{
					Timber.e( e );
				}
			}
		}
	}
}
