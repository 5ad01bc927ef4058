/*
 * Sets IssueReportGenerator's public gsonUtils field for the injection component. injectMembers
 * pulls one GsonUtils from the stored provider on each call and hands it to injectGsonUtils, which
 * assigns it directly.
 */
package com.valsaro.diagnostics.issueassist.issues;

import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class IssueReportGenerator_MembersInjector implements MembersInjector<IssueReportGenerator> {
  private final Provider<GsonUtils> gsonUtilsProvider;

  public IssueReportGenerator_MembersInjector(Provider<GsonUtils> gsonUtilsProvider) {
    this.gsonUtilsProvider = gsonUtilsProvider;
  }

  public static MembersInjector<IssueReportGenerator> create(Provider<GsonUtils> gsonUtilsProvider) {
    return new IssueReportGenerator_MembersInjector(gsonUtilsProvider);
  }

  @Override
  public void injectMembers(IssueReportGenerator instance) {
    injectGsonUtils(instance, gsonUtilsProvider.get());
  }

  /**
   * This static method can be called without an injector instance. It does no null check, so a
   * null argument is stored as is.
   */
  public static void injectGsonUtils(IssueReportGenerator instance, GsonUtils gsonUtils) {
    instance.gsonUtils = gsonUtils;
  }
}
