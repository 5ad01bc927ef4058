/*
 * Exercises the Promise class through logging. Each scenario creates promises and settles them
 * before or after listeners are attached, and attachLogging adds resolve and error listeners that
 * write numbered steps under the PROMISE tag. test runs the five scenarios once on the calling
 * thread and again on a new thread. Each log line includes the thread id, so the two runs can be
 * told apart.
 */
package com.dorrotro.android.client.utils;

import android.util.Log;

public class PromiseTest {
  // Chains two resolve and two reject listeners that log each step.
  public static Promise attachLogging(final String name, Promise promise) {
    return promise.then(new Promise.Listener<String, String>() {
      @Override
      public String onDone(String param) {
        logStep(1, name + ": " + param);
        return "resolve2";
      }
    }).then(new Promise.Listener<String, String>() {
      @Override
      public String onDone(String param) {
        logStep(2, name + ": " + param);
        return "resolve3";
      }
    }).error(new Promise.Listener<String, String>() {
      @Override
      public String onDone(String error) {
        logStep(3, name + ": " + error);
        return "reject2";
      }
    }).error(new Promise.Listener<String, String>() {
      @Override
      public String onDone(String error) {
        logStep(4, name + ": " + error);
        return "reject3";
      }
    });
  }

  public static void logStep(int stepNumber, String text) {
    log(stepNumber, text);
  }

  public static void log(int stepNumber, String text) {
    Log.d("PROMISE", String.format("Thread:%d %d:%s", Thread.currentThread().getId(), stepNumber, text));
  }

  public static void test() {
    {
      log(1, "Testing on main thread");
      testResolveBefore();
      testRejectBefore();
      testResolveAfter();
      testRejectAfter();
      testPromiseResult();
    }
    new Thread(){
      public void run() {
        logStep(2, "Testing on background thread");
        testResolveBefore();
        testRejectBefore();
        testResolveAfter();
        testRejectAfter();
        testPromiseResult();
      };
    }.start();
  }

  /**
   * Settles the promise before any listener exists, so the listeners are attached to an already
   * resolved promise.
   */
  public static void testResolveBefore() {
    Promise promise = new Promise();
    promise.resolve("resolve1");
    attachLogging("testResolveBefore", promise);
  }

  public static void testRejectBefore() {
    Promise promise = new Promise();
    promise.reject("reject1");
    attachLogging("testRejectBefore", promise);
  }

  /**
   * Reverse order: the listeners are attached while the promise is still pending, and then it is
   * resolved.
   */
  public static void testResolveAfter() {
    Promise promise = new Promise();
    attachLogging("testResolveAfter", promise);
    promise.resolve("resolve1");
  }

  public static void testRejectAfter() {
    Promise promise = new Promise();
    attachLogging("testRejectAfter", promise);
    promise.reject("reject1");
  }

  // A listener returns a promise that is resolved only after the outer promise.
  public static void testPromiseResult() {
    final Promise result = new Promise();
    Promise promise = new Promise();
    // The logging chain is attached to the promise returned by then, not to promise itself.
    attachLogging("testPromiseResult", promise
      .then(new Promise.Listener<String, Promise>() {
        @Override
        public Promise onDone(String changeHeader) {
          logStep(1, "testPromiseResult: " + changeHeader);
          return result;
        }
      }))
    ;

    // These numbered lines mark the moments each promise is settled, so their position among the
    // listener steps shows when the chained listeners ran.
    log(2, "Resolving promise");
    promise.resolve("resolve1");
    log(3, "Resolving result promise");
    result.resolve("resultResolve1");
  }
}
