/*
 * Reads each encrypted report file kept in report storage, decrypts its Base64 content and posts
 * the resulting JSON to the network through a ReportSender under the LPR module name.
 * uploadReports checks the feature and consent flags, then walks the stored files under a
 * class-wide lock and hands each one to uploadReport. The network outcome arrives through two
 * RxJava Consumer callbacks. On success a ReportSentEvent is submitted and the file is deleted. On
 * an error response or a thrown failure a ReportSendingFailedEvent is submitted and the file stays
 * in storage.
 */
package com.valsaro.diagnostics.devicehealth.report;

import com.valsaro.connector.DiagnosticsConnectionEventType;
import com.valsaro.pr.connectionsdk.sdk.NetworkResponse;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature;
import com.valsaro.diagnostics.devicehealth.event.ReportSendingFailedEvent;
import com.valsaro.diagnostics.devicehealth.event.ReportSentEvent;
import com.valsaro.diagnostics.devicehealth.storage.ReportStorage;
import com.valsaro.diagnostics.exception.DiagnosticSdkException;
import com.valsaro.diagnostics.frameworks.report.ReportLogger;
import com.valsaro.diagnostics.frameworks.report.ReportSender;
import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.FileUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.StreamUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Class that is used to upload locally stored reports to the LPR server.
 */
public class ReportUploader
{

	/**
	 * Passed to the ReportLogger that each sendReport call builds.
	 */
	private final static String DEVICE_DIAGNOSTICS_REPORT_JSON_FILE_SUFFIX = "DEVICE_DIAGNOSTICS_JSON";

	@Inject
	public DeviceHealthFeature deviceHealthFeature;

	@Inject
	public ReportStorage reportStorage;

	@Inject
	public EncryptionUtils encryptionUtils;

	@Inject
	public ReportUploader()
	{
		// Fills the @Inject fields from the shared component, so an instance built with plain new
		// is usable without the factory.
		Injection.instance().getComponent().inject( this );
	}

	/**
	 * Uploads all available reports in the storage dir.
	 */
	public void uploadReports(final Boolean sendFlag )
	{
		// The feature switch and the user's acceptance must both hold; if either is off, nothing
		// is read or sent.
		if( !deviceHealthFeature.isEnabled() || !deviceHealthFeature.isDiagnosticsAccepted() )
		{
			Timber.i( "couldn't send report from diagnostics as it is disabled on the server " +
					  "or user has opted out from this feature." );
			return;
		}

		// The lock is on the class object, so calls from any ReportUploader instance list and
		// dispatch stored reports one batch at a time.
		synchronized( ReportUploader.class )
		{
			final File[] reportsArray = reportStorage.getServerReports();
			Timber.d( "--->found %s reports to upload", reportsArray.length );

			for( final File file : reportsArray )
			{
				// sendFlag is passed through unchanged and reaches ReportSender as its screen-lock
				// argument.
				uploadReport( file, sendFlag );
			}

		}
	}

	private void uploadReport( final File file, Boolean sendFlag )
	{
		FileInputStream stream = null;
		try
		{
			stream = new FileInputStream( file );
			Timber.i( "trying to send report %s", file.getName() );

			// The file content is read whole as text and is expected to be the Base64 form that
			// ServerReporter writes.
			final String base64 = StreamUtils.readFullStream( stream );

			// Reverses ServerReporter's encryptInEcbModeAndEncodeToBase64, giving the plain report
			// JSON that is actually sent.
			final String data = encryptionUtils.decodeFromBase64AndDecryptInEcbModeSafe( base64 );

			sendReport( data, new Consumer<NetworkResponse<String>>()
			{
				@Override
				public void accept( final NetworkResponse<String> response )
					throws Exception
				{
					// Only a successful response removes the local file; any other outcome leaves
					// it for a later uploadReports call.
					if( response.isSuccess() )
					{
						Timber.i( "report sent successfully" );

						new ReportSentEvent( file.getName() ).submit();

						new FileUtils().deleteWithLog( file );
					}
					else
					{
						// An unsuccessful response becomes an exception carrying the response
						// error's message, or "Unknown error" when there is no error object, so it
						// takes the same path as a thrown failure.
						performReportSendFailureAction(
							new DiagnosticSdkException( response.getError() != null ? response.getError().getMessage() : "Unknown error" ), file );
					}
				}
			}, new Consumer<Throwable>()
			{
				@Override
				public void accept( final Throwable throwable )
					throws Exception
				{
					// Errors thrown while sending are reported exactly like an unsuccessful
					// response.
					performReportSendFailureAction( throwable, file );
				}
			}, sendFlag );


		}
		catch( final IOException e )
		{
			// A read failure never reaches the network; it is logged and reported as a failed
			// send, and the file is left in place.
			Timber.e( e );
			new ReportSendingFailedEvent( file.getName() ).submit();
		}
		finally
		{
			// Closing cannot affect the request, because the whole file was read into memory
			// before sendReport was called.
			if( stream != null )
			{
				try
				{
					stream.close();
				}
				catch( IOException e )
				{
					Timber.e( e );
				}
			}
		}
	}

	/**
	 * Shared failure path for both callbacks: logs the cause and submits a
	 * ReportSendingFailedEvent for the file name, without touching the file.
	 */
	private void performReportSendFailureAction( final Throwable throwable, final File file )
	{
		Timber.d( "Failed to send report, error %s", throwable.getMessage() );
		Timber.e( throwable );

		new ReportSendingFailedEvent( file.getName() ).submit();
	}

	/**
	 * Logs each file's time, parsed as epoch milliseconds from the name part before the first dot,
	 * plus the gap to the previous file; names must start with digits and a dot. Example: 1000.x
	 * then 90062000.x gives a diff of 90061 s, logged as 1 days 1 hours 1 minutes 1 seconds.
	 */
	private void timeLineOfStoredServerReports( final File[] filesArray )
	{
		Timber.d( "--->--------------------------------" );
		Date oldReportData = null;
		for( final File file : filesArray )
		{
			Date date = new Date( Long.parseLong( file.getName().substring( 0, file.getName().indexOf( '.' ) ) ) );
			SimpleDateFormat sdf = new SimpleDateFormat( "yyyy/MM/dd HH:mm:ss" );
			// Formatted in UTC so the logged times do not depend on the device time zone.
			sdf.setTimeZone( TimeZone.getTimeZone( "UTC" ) );

			String formattedDate = sdf.format( date );

			if( oldReportData != null )
			{
				long diff = date.getTime() - oldReportData.getTime();

				long seconds = diff / 1000;
				long minutes = seconds / 60;
				long hours = minutes / 60;
				long days = hours / 24;

				Timber.d( "--->" + formattedDate + "----|%d days " +
						  "%d hours " +
						  "%d minutes " +
						  "%d seconds|",
					days,
					hours % 24,
					minutes % 60,
					seconds % 60 );
			}
			else
			{
				Timber.d( "--->" + formattedDate );
			}

			oldReportData = date;
		}

		Timber.d( "--->--------------------------------" );
	}

	/**
	 * Builds a new sender for each report and posts the JSON as a POST_REPORT event; observer
	 * receives the network response and errorHandler receives thrown errors.
	 */
	private void sendReport( final String reportJson,
		final Consumer observer,
		final Consumer errorHandler,
		final Boolean screenLockFlag )
	{

		final ReportSender sender = new ReportSender( new ReportLogger( DEVICE_DIAGNOSTICS_REPORT_JSON_FILE_SUFFIX ) );
		sender.sendToNetwork( ReportSender.LPR_ModuleName,
			reportJson,
			observer,
			errorHandler,
			screenLockFlag,
			DiagnosticsConnectionEventType.POST_REPORT );

	}

}
