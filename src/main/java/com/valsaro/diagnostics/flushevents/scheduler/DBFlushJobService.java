/*
 * Runs a scheduled job that drains stored flush reports. onStartJob starts a Waiter on a new
 * thread and returns true, so the job stays open until jobFinished is called. The Waiter reads a
 * batch from DBFlushStorage, sends it through DBFlushWorker on a single-thread executor, waits for
 * it, deletes the batch, and repeats while rows remain and its running flag is set. onStopJob and
 * onDestroy clear that flag, which ends the loop only after the current batch; onStopJob returns
 * false, so the job is not rescheduled.
 */
package com.valsaro.diagnostics.flushevents.scheduler;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import com.valsaro.diagnostics.flushevents.core.DBFlushModule;
import com.valsaro.diagnostics.flushevents.core.DBFlushStorage;
import com.valsaro.diagnostics.flushevents.storage.DBFlushTableModel;
import com.valsaro.diagnostics.frameworks.common.service.TMobileThreadFactoryBuilder;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;

import timber.log.Timber;

public class DBFlushJobService extends JobService {

    /**
     * Shared between the job callbacks and the waiter thread; null until the first onStartJob.
     */
    private Waiter waiter;

    @Override
    public void onDestroy() {
        if (null != waiter) {
            waiter.setbRunning(false);
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {

        waiter = new Waiter(this, params,getApplicationContext());
        Thread waitThread = new Thread(waiter);
        waitThread.start();

        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {

        if (null != waiter) {
            waiter.setbRunning(false);
        }

        return false;
    }

    // Sends stored flush reports in batches until the table is empty or the job is stopped.
    public class Waiter implements Runnable {
        private boolean bRunning;
        public DBFlushJobService dBFlushJobService;
        private JobParameters jobParameters;
        private Context context;
        private final ThreadFactory threadFactory = new TMobileThreadFactoryBuilder()
                .setNameFormat("DBF-Thread-%d").setPriority(Thread.NORM_PRIORITY).build();

        private final ExecutorService pool =
                Executors.newSingleThreadExecutor(threadFactory);


        public Waiter(DBFlushJobService dBFlushJobService, JobParameters params, Context context) {
            setbRunning(true);
            this.dBFlushJobService = dBFlushJobService;
            this.jobParameters = params;
            this.context = context;
        }

        /**
         * future.get blocks the waiter thread until the worker returns the batch size; an
         * interrupt or worker exception is only logged, and the caller still deletes the batch
         * afterwards.
         */
        private void WaitForTaskCompletion(FutureTask<Integer> future) {
            try {
                Timber.d("DBF: Rows sent "+ future.get());
            } catch (InterruptedException e) {
                Timber.e(e);
            } catch (ExecutionException e) {
                Timber.e(e);
            }
        }

        private void deleteSentReports(List<DBFlushTableModel> reports) {
            DBFlushModule dbFlushModule = new DBFlushModule();
            DBFlushStorage dbFlushStorage = dbFlushModule.getDbFlushStorage();
            Timber.d("DBF: Rows deleted "+ dbFlushStorage.deleteRows(reports));
        }

        private boolean hasMoreRows() {
            DBFlushModule dbFlushModule = new DBFlushModule();
            DBFlushStorage dbFlushStorage = dbFlushModule.getDbFlushStorage();
            return (dbFlushStorage.getRowCount() > 0);
        }

        @Override
        public void run() {


            // As a do-while loop, it always tries the first batch, even if the flag was cleared
            // before run started.
            do {
                // Builds the module with the context on each pass, while the row-count and delete
                // helpers use the no-arg constructor.
                DBFlushModule dbFlushModule = new DBFlushModule(context);
                DBFlushStorage dbFlushStorage = dbFlushModule.getDbFlushStorage();

                if (null == dbFlushStorage) {
                    Timber.e("As per lifecycle of module db flush storage shouldn't be null");
                    break;
                }

                List<DBFlushTableModel> reports = dbFlushStorage.getReports(DBFlushStorage.limit);
                // Only a null batch ends the loop here; an empty list is sent and deleted as zero
                // rows before hasMoreRows is checked.
                if (null == reports) {
                    break;
                }
                FutureTask<Integer> asyncRunner = new FutureTask<>(new DBFlushWorker(reports));
                pool.execute(asyncRunner);
                WaitForTaskCompletion(asyncRunner);
                // The worker does not report results for each send, so rows are deleted whatever
                // the outcome of the network calls.
                deleteSentReports(reports);

            } while(hasMoreRows() && isbRunning());

            Timber.d("DBF: DBFlushJobService all done");
            // Reports the job done without rescheduling, also after a break caused by null storage
            // or a null batch.
            dBFlushJobService.jobFinished(jobParameters ,false);
        }
        private boolean isbRunning() {
            return bRunning;
        }

        private void setbRunning(boolean bRunning) {
            this.bRunning = bRunning;
        }
    }
}
