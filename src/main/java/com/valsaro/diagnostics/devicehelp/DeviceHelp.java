package com.valsaro.diagnostics.devicehelp;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehelp.category.DeviceHelpFix;
import com.valsaro.diagnostics.devicehelp.category.DeviceHelpIssue;
import com.valsaro.diagnostics.devicehelp.event.DeviceHelpAbstractEvent;
import com.valsaro.diagnostics.devicehelp.event.DeviceHelpExceptionEvent;
import com.valsaro.diagnostics.devicehelp.event.DeviceHelpIssueCompletedEvent;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpIssuesManager;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Bridges the diagnostics bus to callers. Each call returns a stream of the bus events; the fix
 * starts when that stream is subscribed.
 */
@Singleton
public class DeviceHelp implements IDeviceHelp {

  @Inject public DiagnosticsBus diagnosticsBus;
  @Inject public DeviceHelpIssuesManager deviceHelpManager;

  @Inject
  public DeviceHelp() {
    Injection
      .instance()
      .getComponent()
    .inject(this);
  }

  /**
   * The fix starts when the returned Observable is subscribed, after the bus is registered.
   * Whether it started is only logged, not returned.
   */
  @Override
  public Observable<DeviceHelpAbstractEvent> fixDeviceIssue(DeviceHelpIssue issue, @SuppressWarnings("SameParameterValue") String jsonError) {
    // Observable.create is lazy, so the bus is registered only when a caller subscribes. Disposing
    // the subscription disposes the bus subscription through setDisposable.
    Observable<DeviceHelpAbstractEvent> observable = Observable.create(emitter -> {

        emitter.setDisposable(diagnosticsBus.register(DeviceHelpAbstractEvent.class)
            .subscribe(
                event -> {
                  Timber.d("Got event: %s", event.getClass().getSimpleName());

                  if(event instanceof DeviceHelpExceptionEvent){
                    String error = ((DeviceHelpExceptionEvent) event).getError();
                    // RxJava turns an exception thrown in this consumer into an error for this
                    // subscription, which reaches emitter::onError. An exception event therefore
                    // ends the stream as an error.
                    throw new IllegalStateException(error);
                  }
                  
                  emitter.onNext(event);
                  
                  // The completed event is passed on first, then the stream ends.
                  if(event instanceof DeviceHelpIssueCompletedEvent){
                    emitter.onComplete();
                  }
                },
                emitter::onError));

        // Go fix the issue and watch the events we emit to the user
        boolean started = deviceHelpManager.fixDeviceIssue(issue, jsonError);
        Timber.i("Fixing Device Help issues: %s", started);
    });

    return observable;
  }

  /**
   * Same event handling as fixDeviceIssue, but starts the given fixes instead of one issue.
   */
  @Override
  public Observable<DeviceHelpAbstractEvent> performDeviceFixes(String jsonError,
                                                                DeviceHelpFix...
                                                                    fixesToPerform) {
    Observable<DeviceHelpAbstractEvent> observable = Observable.create(emitter -> {
        emitter.setDisposable(diagnosticsBus.register(DeviceHelpAbstractEvent.class)
        .subscribe(
          event -> {
                  Timber.d("Got event: %s", event.getClass().getSimpleName());

                  if(event instanceof DeviceHelpExceptionEvent){
                    String error = ((DeviceHelpExceptionEvent) event).getError();
                    throw new IllegalStateException(error);
                  }

                  emitter.onNext(event);
                  if(event instanceof DeviceHelpIssueCompletedEvent){
                    emitter.onComplete();
                  }
                },
          emitter::onError));

        // Go fix the issue and watch the events we emit to the user
        boolean started = deviceHelpManager.performGivenFixes(jsonError, fixesToPerform);
        Timber.i("Fixing Device Help issues: %s", started);
    });

    return observable;
  }


}
