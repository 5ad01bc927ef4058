/*
 * Uploads stored events to analytics endpoints in batches, one batch per event-type pattern taken
 * from the config. runJob first checks network, DAT validity and roaming, and sets the terminate
 * flag and returns if any check fails. Then, holding the config lock, it walks the mappings, loads
 * up to the envelope size of matching events, signs them into one envelope and posts it. An
 * anonymous consumer handles each response: on success it deletes the batch and clears the
 * terminate flag, and on failure it sets the flag. The loop stays on a pattern while the DAO still
 * counts matching events without an envelope, and stops as soon as the flag is set.
 */
package com.valsaro.pr.eventcollector.jobs;

import com.valsaro.myaccount.events.pojos.collector.event.ClientSideEvent;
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
import com.valsaro.pr.eventcollector.utils.D3Signer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SendEventsJob extends GsonJob {
  /**
   * HTTP status meaning the server rejected the DAT; the JSON job reads this same field to decide
   * when to broadcast token expiry.
   */
  protected static int HTTP_401_BULWARK_INVALID_DAT_ERROR = 401;
  public String analyticsEndPoint = EventCollectorConfig.DEFAULT_ANALYTICS_END_POINT;
  public EventCollectorConfig config;

  public SendEventsJob(EventCollectorConfig config) {
    name = "SendEventsJob";
    jobId = 1006;
    this.config = config;
  }

  /**
   * Parses the stored JSON as a ClientSideEvent and returns its client event id; any parse failure
   * or missing event data is caught and logged, so callers get null instead of an exception.
   */
  public final String extractClientEventId(EventReference eventReference) {
    String stamper = null;

    try {
      ClientSideEvent csEvent = gson.fromJson(eventReference.jsonStr, ClientSideEvent.class);
      stamper = csEvent.getEventData().getClientEventId();
    } catch (Exception e) {
      CsdkLog.e("No luck stamping this envelope.");
    }

    return stamper;
  }

  @Override
  public void runJob() {
    try {
      // Either failure ends the run; token expiry is only broadcast when the network is up, so an
      // offline device just logs.
      if (!EventCollector.isNetworkConnected() || !ConnectionSdk.hasValidDat()) {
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

      if (EventCollector.isNetworkRoaming()) {
        setTerminateScheduling(true);
        CsdkLog.d("Roaming not sending events.");
        return;
      }

      CsdkLog.d("Request Send Events.");

      TmoConsumer tmoConsumer;
      EventDao eventDao = db.getEventDao();

      // The whole send loop runs under the config lock, so other code locking the same config
      // waits until every pattern has been handled.
      synchronized (this.config) {
        List<EventMapping> eventMappings =
            this.config.getEventMappings();
        List<EventReference> events = new ArrayList<>();
        int size = eventMappings.size();
        // index moves on only when the current pattern has no events left without an envelope, so
        // one pattern may be batched several times in a row.
        int index = 0;
        // loop through event type specs
        while (index < size) {
          String eventTypeFilter = eventMappings.get(index).getEventTypePattern();
          String eventName = eventTypeFilter;

          if (eventTypeFilter != null) {
            final String analyticsEndPointUrl;
            boolean isKeepAlive;

            synchronized (this.config) {
              analyticsEndPointUrl = this.config.getUrlForEventType(eventTypeFilter);
              isKeepAlive = this.config.getKeepAlive();
            }

            // Swaps each * for %, the wildcard form the DAO takes, e.g. "app.*" becomes "app.%";
            // this converted name is also used for the remaining-events count below.
            eventName = eventTypeFilter.replace("*", "%");

            // At most config.getEnvelopeSize() events are taken per pass, so a large backlog is
            // sent as several envelopes.
            EventReference[] loadedEvents =
                eventDao.loadEvents(eventName, config.getEnvelopeSize());
            if (loadedEvents != null && loadedEvents.length > 0) {
              CsdkLog.d(String.format("Adding %s events to send.",
                  loadedEvents[0].eventName));

              extractClientEventId(loadedEvents[0]);

              for (EventReference ev : loadedEvents) {
                events.add(ev);
              }
              EventCollectorHistory.sendStart(Arrays.asList(loadedEvents), System.currentTimeMillis(), analyticsEndPointUrl);
            } else {
              CsdkLog.d("No events found for filter: " + eventName);
            }

            // consider sending events if not empty.
            CsdkLog.d(String.format("Sending %d events for filter: %s", events.size(), eventName));
            // The envelope is built even for an empty list, but it is only posted when events were
            // loaded.
            String envelopedEvents = D3Signer.createEnvelopeForEvents(gson, events);
            // The events list is cleared right after the post is queued. The response callback
            // works on its own copy of the batch, so later changes to the list do not reach it.
            if (events.size() > 0) {
              final List<EventReference> sentBatch = new ArrayList<>(events);

              tmoConsumer = new TmoConsumer() {
                private final List<EventReference> events = sentBatch;

                @Override
                public void accept(Object o) {
                  handleResponse((NetworkResponse) o);
                }

                public void handleResponse(NetworkResponse response) {
                  long endTime = System.currentTimeMillis();
                  if (response.isSuccess()) {
                    CsdkLog.d(String.format("%d events uploaded!!!", events.size()));
                    // remove from database only those events successfully sent.
                    eventDao.deleteEvents(events);
                    logDeletedEvents(events);

                    // clear error tracking.
                    setTerminateScheduling(false);
                    EventCollectorHistory.sendComplete(events, 200, "", endTime);
                    EventCollectorHistory.remove(events, endTime, "Uploaded");
                  } else {
                    int errorCode = response.getHttpReturnCode();
                    CsdkLog.e("Events failed upload with http error code: " + response.getHttpReturnCode());
                    EventCollectorHistory.sendComplete(events, errorCode, response.getError() != null ? response.getError().toMsg() : "", endTime);
                    // prevent further sends now.
                    if (errorCode == HTTP_401_BULWARK_INVALID_DAT_ERROR) {
                      EventManager.sendStatusBroadcastIntent(EventCollector.ACTION_DAT_TOKEN_EXPIRED);
                    }
                    // Every failure, including 401 and 400, sets the terminate flag, which stops
                    // the outer loop if it is set before the loop's next check.
                    setTerminateScheduling(true);
                    // A 400 batch is deleted so it is never retried; other failures leave the
                    // events stored for a later run.
                    if (errorCode == 400) {
                      // dont store bad requests
                      eventDao.deleteEvents(events);
                      EventCollectorHistory.remove(events, endTime, "Bad request");
                    }
                  }
                }
              };

              new AnalyticSecureNetworkCallable().setUrl(analyticsEndPointUrl).setKeepAlive(isKeepAlive).setRequestMethod(HttpMethods.POST).setChunkedMode(0).setPayload(envelopedEvents).asObservable().subscribeInThread(tmoConsumer);
              // Emptied so the next batch starts with no events from this one.
              events.clear();
            }
          }

          // stay on this filter while it still has events without an envelope
          int remainingEvents = eventDao.countEventsOfTypeNoEnvelope(eventName);
          if (remainingEvents <= 0) {
            index++;
          }

          if (terminateScheduling()) {
            CsdkLog.d("Aborting SendEventsJob.");
            break;
          }
        }
      }
    } catch (Exception e) {
      // Any exception ends the run and also blocks further scheduling.
      setTerminateScheduling(true);
      CsdkLog.e(e);
    }
  }
}
