/*
 * Wraps ContextModule's RxJava Scheduler method as a Dagger Factory<Scheduler>. The component
 * caches the Scheduler and passes it to MessagingImpl as its last constructor argument.
 */
package com.valsaro.pr.messaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Scheduler;

/**
 * A {@link Factory} for {@link ContextModule#provideScheduler()}.
 */
public final class ContextModule_ProvideSchedulerFactory implements Factory<Scheduler> {
  public final ContextModule module;

  public ContextModule_ProvideSchedulerFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideScheduler(module);
  }

  public static ContextModule_ProvideSchedulerFactory create(ContextModule module) {
    return new ContextModule_ProvideSchedulerFactory(module);
  }

  public static Scheduler provideScheduler(ContextModule instance) {
    // A null Scheduler from the module becomes a NullPointerException here rather than a failure
    // later inside MessagingImpl.
    return Preconditions.checkNotNull(instance.provideScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
