package com.valsaro.diagnostics.devicehealth.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobIDUtil;

import javax.inject.Inject;

public class JobIntentServiceLauncher {

  @Inject public Context context;
  @Inject public JobIDUtil jobIDUtil;

  @Inject
  public JobIntentServiceLauncher() {
    // Fields are filled here from Injection.instance(); the generated factory then sets them
    // again.
    Injection.instance().getComponent().inject(this);
  }

  /**
   * Enqueues work for a JobIntentService.
   *
   * @param intent the intent to enqueue
   * @param jobIntentServiceClass the class the unique job id is derived from
   */
  public void enqueueWork(final Intent intent, final Class<?> jobIntentServiceClass) {
    // Skipped silently when the context, intent or target component is missing. The job id comes
    // from the class argument, not from the component.
    if (context != null && intent != null && intent.getComponent() != null) {
      JobIntentService.enqueueWork(
          context,
          intent.getComponent(),
          jobIDUtil.getUniqueId(jobIntentServiceClass),
          intent);
    }
  }
}
