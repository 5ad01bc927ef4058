package com.valsaro.pr.mytmobile.common.statemachine;

import androidx.annotation.NonNull;

import com.valsaro.pr.androidcommon.concurrency.TMobileThreadFactoryBuilder;
import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.eventbus.RxBusListener;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.BusEventsStateMachine;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.testexecutor.statemachine.DiagnosticTestExecutorStateMachine;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * This is a convenience class that can be used to launch a state machine and wait for the state
 * machine to be initialized. Once initialized, it dispatches a specified completion event.<p>
 *
 * This class can be limited to only deal with specific state machines and events.
 */
public final class StateMachineLauncher implements RxBusListener
{
  public static final ThreadFactory threadFactory = new TMobileThreadFactoryBuilder()
      .setNameFormat(StateMachineLauncher.class.getSimpleName() + "-%d")
      .setPriority(Thread.NORM_PRIORITY)
      .build();

  /**
   * All instances share this single thread, so bus events are handled one at a time in arrival
   * order.
   */
  public static final ExecutorService executor = Executors.newSingleThreadExecutor(threadFactory);
  public static final Scheduler scheduler = Schedulers.from(executor);

  public String machineName;
  public BusEvent completionEvent;
  public Disposable subscription;

  /**
   * Subscribes at construction and stays subscribed until its own machine's initialized event
   * arrives or removeEventBusListener is called.
   */
  public StateMachineLauncher()
  {
    addEventBusListener();
  }

  @Override
  public void addEventBusListener()
  {
    // Disposes any earlier subscription so an instance never receives the same event twice.
    if (subscription != null)
    {
      removeEventBusListener();
    }

    subscription = AppInstances.Companion.getEventBus()
        .observeOn(this::onBusEvent, scheduler);
  }

  @Override
  public void removeEventBusListener()
  {
    if (subscription != null)
    {
      subscription.dispose();
      subscription = null;
      TmoLog.d("Removed from event bus");
    }
  }

  /**
   * Does not call prepare, so no completion event is sent unless an earlier prepare left one in
   * place.
   */
  public void start(@NonNull final String name)
  {
    // Add a case here for each supported state machine
    switch (name)
    {
      case "DiagnosticTestExecutor":
        DiagnosticTestExecutorStateMachine.initialize();
        break;
      case "DeviceHelpManager":
        DeviceHelpManagerStateMachine.initialize();
        break;
      default:
        TmoLog.e("Not supported: " + name);
    }
  }

  public void start(@NonNull final String name, @NonNull final BusEvent completionEvent)
  {
    // Add a case here for each supported state machine
    switch (name)
    {
      case "DiagnosticTestExecutor":
        // Must run before initialize. See the note on prepare.
        prepare(name, completionEvent);
        DiagnosticTestExecutorStateMachine.initialize();
        break;
      case "DeviceHelpManager":
        prepare(name, completionEvent);
        DeviceHelpManagerStateMachine.initialize();
        break;
      default:
        TmoLog.e("Not supported: " + name);
    }
  }

  // Note: To prevent a race condition we need to set up the required information needed BEFORE the
  // state machine is in a state where it can send ST_INITIALIZED events back.
  public final void prepare(@NonNull final String name, @NonNull final BusEvent completionEvent)
  {
    machineName = name;
    this.completionEvent = completionEvent;
    TmoLog.d("Starting state machine: " + machineName + " with event: " + completionEvent);
  }

  public final void onBusEvent(final BusEvent busEvent)
  {
    // Any initialized event will call this
    if (busEvent != null && "statemachine.event.initialized".equals(busEvent.getName()))
    {
      // Every machine's initialized event reaches here. Matching to this instance's machine
      // happens in onInitialized.
      onInitialized(busEvent);
    }
  }

  /**
   * With no prior prepare, machineName is null or empty and every event is ignored.
   */
  public final void onInitialized(@NonNull final BusEvent busEvent)
  {
    // A name validates to the correct state machine...
    if (!Strings.isNullOrEmpty(machineName) && busEvent.hasData())
    {
      // But make sure if is the machine this instance of StateMachineLauncher expects
      final BusEventsStateMachine.Initialized initEvent =
          busEvent.getData(BusEventsStateMachine.Initialized.class);
      // Names match case-insensitively. The listener is removed before broadcasting, so only the
      // first matching event is handled, and a null completionEvent ends the subscription
      // silently. Call addEventBusListener to reuse the instance.
      if (initEvent != null && machineName.equalsIgnoreCase(initEvent.name))
      {
        // Shutdown any additional listeners
        removeEventBusListener();

        // Send the completion event to the completion/finish class
        if (completionEvent != null)
        {
          TmoLog.d("State machine: " + machineName + " initialized. Broadcasting event: " + completionEvent);
          AppInstances.Companion.getEventBus().broadcast(completionEvent);
        }
      }
    }
  }
}
