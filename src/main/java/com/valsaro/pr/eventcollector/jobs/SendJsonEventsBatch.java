package com.valsaro.pr.eventcollector.jobs;

/**
 * One send cycle as a single job: the old and surplus events are removed first, then the stored
 * events are sent. A send that asks to stop scheduling stops the batch too.
 */
public class SendJsonEventsBatch extends ContextDBJob {

    public RemoveExpiredEventsJob removeExpiredEventsJob;
    public RemoveEventsOverQueueLengthJob removeEventsOverQueueLengthJob;
    public SendEventsJob sendEventsJob;
    public SendJsonEventsJob sendJsonEventsJob;

    public SendJsonEventsBatch() {
        name = "SendJsonEventsBatch";
        jobId = SEND_EVENTS_JOB;
    }

    @Override
    public void runJob() {
        run(removeExpiredEventsJob);
        run(removeEventsOverQueueLengthJob);
        if (run(sendEventsJob)) {
            return;
        }
        run(sendJsonEventsJob);
    }

    /**
     * Runs [job] with this batch's database and context; true when the job asks to stop scheduling.
     */
    private boolean run(ContextDBJob job) {
        if (job == null) {
            return false;
        }
        job.setDb(db);
        job.setContext(context);
        job.runJob();
        // the removal jobs set the flag in their constructors: only a send's answer stops the batch
        boolean stop = job.terminateScheduling()
                && !(job instanceof RemoveEventsOverQueueLengthJob || job instanceof RemoveExpiredEventsJob);
        if (stop) {
            setTerminateScheduling(true);
        }
        return stop;
    }
}
