/*
 * Uploads stored JSON events with one POST per event, working through the event-type patterns in
 * the config. runJob checks DAT validity, then connectivity, then roaming, and returns with the
 * terminate flag set on the first failure. Under the config lock it resolves each pattern's URL,
 * falling back to analyticsEndPoint, loads up to 100 matching events and posts each with its own
 * NetworkResponseConsumer. That consumer deletes the event on success or on a 400, records the
 * outcome in history, and sets the terminate flag on any failure, which makes runJob return before
 * posting the next event.
 */
package com.valsaro.pr.eventcollector.jobs;

import com.valsaro.pr.connectionsdk.sdk.AnalyticSecureNetworkCallable;
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk;
import com.valsaro.pr.connectionsdk.sdk.HttpMethods;
import com.valsaro.pr.connectionsdk.sdk.NetworkResponse;
import com.valsaro.pr.connectionsdk.sdk.TmoConsumer;
import com.valsaro.pr.eventcollector.EventCollector;
import com.valsaro.pr.eventcollector.EventManager;
import com.valsaro.pr.eventcollector.config.EventCollectorConfig;
import com.valsaro.pr.eventcollector.config.EventMapping;
import com.valsaro.pr.eventcollector.history.EventCollectorHistory;
import com.valsaro.pr.eventcollector.models.EventDao;
import com.valsaro.pr.eventcollector.models.EventReference;
import com.valsaro.pr.eventcollector.utils.CsdkLog;

import java.util.List;

public class SendJsonEventsJob extends ContextDBJob {
  public String analyticsEndPoint = EventCollectorConfig.DEFAULT_ANALYTICS_END_POINT;
  public EventCollectorConfig config;
  /**
   * When true, only patterns whose text contains "now" are processed; the one-argument constructor
   * leaves it false.
   */
  public boolean sendNowOnly;

  public SendJsonEventsJob(EventCollectorConfig config) {
    this(config, false);
  }

  public SendJsonEventsJob(EventCollectorConfig config, boolean sendOnlyNow) {
    this.sendNowOnly = sendOnlyNow;
    name = "SendJsonEventsJob";
    jobId = 1006;
    this.config = config;
  }

  @Override
  public void runJob() {
    try {
      // The DAT is checked before connectivity; token expiry is broadcast only when the network is
      // connected.
      if (!ConnectionSdk.hasValidDat()) {
        setTerminateScheduling(true);
        if (EventCollector.isNetworkConnected()) {
          if (!ConnectionSdk.hasValidDat()) {
            CsdkLog.d("ConnectionSdk has detected invalid DAT");
            EventManager.sendStatusBroadcastIntent(EventCollector.ACTION_DAT_TOKEN_EXPIRED);
          }
        } else {
          CsdkLog.d("Network is not connected.");
        }

        return;
      }

      if (!EventCollector.isNetworkConnected()) {
        setTerminateScheduling(true);
        CsdkLog.d("Network is offline. Cant send events.");
        return;
      }

      if (EventCollector.isNetworkRoaming()) {
        setTerminateScheduling(true);
        CsdkLog.d("Roaming not sending events.");
        return;
      }

      CsdkLog.d("Request Send Events.");

      TmoConsumer secureNetworkResponseConsumer;

      EventDao eventDao = db.getEventDao();

      synchronized (this.config) {

        List<EventMapping> eventMappings = this.config.getEventMappings();

        // loop through event type specs
        for (EventMapping eventType : eventMappings) {

          final String eventTypeFilter = eventType.getEventTypePattern();

          // only prioritize now events
          if (this.sendNowOnly && !eventTypeFilter.contains("now")) {
            continue;
          }

          String analyticsEndPointUrl = this.config.getUrlForEventType(eventTypeFilter);
          final boolean isKeepAlive = this.config.getKeepAlive();

          // Patterns with no URL of their own are sent to the job's default endpoint.
          if (analyticsEndPointUrl == null) {
            analyticsEndPointUrl = analyticsEndPoint;
          }
          // Turns each * into %, e.g. "app.*" becomes "app.%", before the DAO lookup.
          String filterName = eventTypeFilter.replace("*", "%");

          // At most 100 events are loaded for a pattern in one run.
          EventReference[] events = eventDao.loadJSONEvents(filterName, 100L);

          CsdkLog.d(" Process Events returned for filter: " + filterName);
          // null skips the pattern; an empty array also sends nothing, since the loop below runs
          // zero times.
          if (events == null) {
            continue;
          }

          int processed = events.length;
          CsdkLog.d("Processing " + processed + " events for filter: " + filterName);
          for (final EventReference event : events) {
            CsdkLog.d("Events being sent: " + (processed++) + " for filter: " + filterName);

            EventCollectorHistory.sendStart(event, System.currentTimeMillis(), analyticsEndPointUrl);

            // A new consumer per event ties each response to exactly one stored event.
            secureNetworkResponseConsumer = new NetworkResponseConsumer(eventDao, event);
            new AnalyticSecureNetworkCallable().setTimeouts(15000, 30000).setChunkedMode(0).setUrl(analyticsEndPointUrl).setKeepAlive(isKeepAlive).setRequestMethod(HttpMethods.POST).setPayload(event.jsonStr).asObservable().subscribeInThread(secureNetworkResponseConsumer);

            // Checked after each post, so a failure that has already set the flag stops the rest
            // of the batch and all later patterns.
            if (terminateScheduling()) {
              CsdkLog.d("Error occurred during request terminate further calls.");
              return;
            }
          }
        }
      }
    } catch (Exception e) {
      setTerminateScheduling(true);
      CsdkLog.e(e);
    }
  }

  /**
   * Inner, non-static class, so setTerminateScheduling here changes the flag of the enclosing job.
   */
  public class NetworkResponseConsumer implements TmoConsumer {
    public EventDao eventDao;
    public EventReference eventReference;

    public NetworkResponseConsumer(EventDao eventDao, EventReference eventReference) {
      this.eventDao = eventDao;
      this.eventReference = eventReference;
    }

    @Override
    public void accept(Object t) {
      // A null or non-NetworkResponse value is ignored and leaves the event and the flag
      // unchanged.
      if (t == null || !(t instanceof NetworkResponse)) {
        return;
      }

      NetworkResponse secureNetworkResponse = (NetworkResponse) t;

      try {
        long endTime = System.currentTimeMillis();

        // On success the history entry is completed with 200 and removed before the event is
        // deleted from the database.
        if (secureNetworkResponse.isSuccess()) {
          EventCollectorHistory.sendComplete(eventReference, 200, "", endTime);
          EventCollectorHistory.remove(eventReference, endTime, "Uploaded");
          eventDao.deleteEvent(eventReference);
        } else {
          int errorCode = secureNetworkResponse.getHttpReturnCode();
          EventCollectorHistory.sendComplete(eventReference, errorCode, secureNetworkResponse.getError() != null ? secureNetworkResponse.getError().toMsg() : "", endTime);

          // prevent further sends now.
          setTerminateScheduling(true);

          CsdkLog.e("Events failed upload with http error code: " + secureNetworkResponse.getHttpReturnCode());

          if (errorCode == SendEventsJob.HTTP_401_BULWARK_INVALID_DAT_ERROR) {
            EventManager.sendStatusBroadcastIntent(EventCollector.ACTION_DAT_TOKEN_EXPIRED);
          }

          // invalid event.
          if (errorCode == 400) {

            eventDao.deleteEvent(eventReference);
            EventCollectorHistory.remove(eventReference, endTime, "Bad request");
          }
        }
      } catch (Exception e) {
        // An exception while handling the response also stops further sends.
        CsdkLog.e(e);
        setTerminateScheduling(true);
      }
    }
  }
}
