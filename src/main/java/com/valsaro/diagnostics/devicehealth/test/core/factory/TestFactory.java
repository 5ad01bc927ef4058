/*
 * Builds a registry of diagnostic tests from the DiagnosticTest enum at construction, recording
 * each test's implementation class and, when it has any, its dependency set. Test objects are
 * created lazily: getTestInstance instantiates the registered class through a reflection loader on
 * first request and caches it in that test's TestData, so later calls for the same test return the
 * same object. A test must be registered before it can be requested.
 */
package com.valsaro.diagnostics.devicehealth.test.core.factory;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.diagnostic.TestGroups;
import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.ITest;
import com.valsaro.diagnostics.frameworks.reflections.MyTmobileReflectionManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Resolve test and its dependencies by test enum name.
 *
 */
public final class TestFactory {

  private final Map<DiagnosticTest, TestData> registeredDiagnosticTests = new HashMap<>();
  private final Map<DiagnosticTest, Set<DiagnosticTest>> registeredDependencies = new HashMap<>();
  private final Context context;


  public TestFactory(Context context, boolean filterGroups) {
    this.context = context;
    DiagnosticTest[] tests = DiagnosticTest.values();
    for (DiagnosticTest test : tests) {
      // When filterGroups is false every enum value is registered; when true only tests that
      // belong to at least one group are registered.
      if (!filterGroups || TestGroups.isInAnyOfGroups(test)) {
        registerTestClass(test);
      }
    }
  }

  public Map<DiagnosticTest, Set<DiagnosticTest>> getRegisteredDependencies() {
    return Collections.unmodifiableMap(registeredDependencies);
  }

  public Set<DiagnosticTest> getRegisteredDiagnosticTests() {
    // Returns the map's live key set, so it reflects any later registerTestClass calls.
    return this.registeredDiagnosticTests.keySet();
  }

  @NonNull
  public synchronized ITest getTestInstance(@NonNull DiagnosticTest test) {
    // Asking for a test that was filtered out at construction, or never registered, throws instead
    // of returning null.
    if (!this.registeredDiagnosticTests.containsKey(test)) {
      throw new IllegalArgumentException("Unknown test requested " + test);
    }
    TestData testData = this.registeredDiagnosticTests.get(test);
    if (testData.hasTestInstance()) {
      return testData.testInstance;
    }
    ITest iTest = new MyTmobileReflectionManager().loadTest(this.context, testData.testClass);
    testData.testInstance = iTest;
    return iTest;
  }

  public void registerTestClass(@NonNull DiagnosticTest test) {
    // Registering a test again replaces its TestData, which discards any instance already cached
    // for it.
    this.registeredDiagnosticTests.put(test, new TestData(test.getTestClass()));
    Set<DiagnosticTest> dependenciesMap = test.getDependencies();
    // Tests without dependencies get no entry, so the dependency map holds only tests that depend
    // on others.
    if (!dependenciesMap.isEmpty()) {
      this.registeredDependencies.put(test, dependenciesMap);
    }
  }

  public static final class TestData {
    private final Class<? extends AbstractTest> testClass;
    /**
     * Null until getTestInstance first loads the test, then reused for every later request.
     */
    private ITest testInstance;

    public TestData(@NonNull Class<? extends AbstractTest> testClass) {
      this.testClass = testClass;
    }

    private boolean hasTestInstance() {
      return this.testInstance != null;
    }
  }
}
