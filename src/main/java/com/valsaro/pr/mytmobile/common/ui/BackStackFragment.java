package com.valsaro.pr.mytmobile.common.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valsaro.pr.androidcommon.log.TmoLog;

/**
 * Provides basic handling of the Fragment back stack. Provides convenience methods to perform
 * the common transactions and application onBackPressed() integration.
 * <p>
 * Add the TMobileBackButtonInterface to your activity hosting this fragment to make the application
 * back button route events to the currently displayed fragment.
 *
 */
public abstract class BackStackFragment extends TMobileFragment {

  /**
   * This stays null unless the host activity implements TMobileBackButtonInterface. Every use
   * below checks for null first.
   */
  public TMobileBackButtonInterface backButtonInterface;

  /**
   * Called when this fragment becomes the top of the back stack after a pop.
   */
  public abstract void onTopFragmentBackStack();

  /**
   *
   * @return View Id of Fragment container view in parent activity
   */
  public abstract int getFragmentContainerId();

  /**
   * Override in implementation to add fragment animation
   */
  public void addFragmentAnimation(FragmentTransaction ft) {}

  /**
   * Returns true if fragment should be added to backstack, false otherwise
   * @return boolean
   */
  public boolean isAddToBackStack() {
    // The host calls this on the fragment being added, not on itself. Returning false adds that
    // fragment without a back stack entry, so popping never removes it.
    return true;
  }

  /**
   * The transaction goes into this fragment's container through its activity's FragmentManager. A
   * null fragment is only logged.
   */
  public void addFragment(BackStackFragment fragment) {

    if (fragment != null) {

      FragmentManager fm = getActivity().getSupportFragmentManager();

      if (fm != null) {
        FragmentTransaction ft;

        if (fragment.isAddToBackStack()) {
          ft = fm.beginTransaction();
          // This runs the host's animation hook, not the one on the fragment being added.
          addFragmentAnimation(ft);
          // The fragment's tag is also used as its back stack entry name. popBackStackImmediate()
          // relies on that to find the new top fragment by tag.
          ft.add(getFragmentContainerId(), fragment, fragment.getFragmentTag());
          ft.addToBackStack(fragment.getFragmentTag());

          // THIS MUST BE CALL TO commit() AND NOT ALLOW A LOSS OF THE FRAGMENT WHEN THE APP IS IN THE BACKGROUND.
          ft.commit();

        } else {
          ft = fm.beginTransaction();
          addFragmentAnimation(ft);
          ft.add(getFragmentContainerId(), fragment, fragment.getFragmentTag());
          // THIS MUST BE CALL TO commit() AND NOT ALLOW A LOSS OF THE FRAGMENT WHEN THE APP IS IN THE BACKGROUND.
          ft.commit();
        }
        // This is logging only. commit() is asynchronous, so the count may not include this
        // transaction yet.
        logFragmentBackStack(fm);
      } else {
        TmoLog.e("Null FragmentManager.");
      }
    } else {
      TmoLog.e("Null fragment");
    }
  }

  /**
   * This does nothing when the fragment is detached from its activity. The removal is not added to
   * the back stack.
   */
  public void removeFragment(BackStackFragment fragment) {

    FragmentActivity activity = getActivity();

    if (activity != null) {
      activity.getSupportFragmentManager()
              .beginTransaction()
              .remove(fragment)
              .commit();
    }
  }

  /**
   * Default implementation uses the Fragment class name for a unique string. This can be
   * overriden to provide a user defined unique string in the subclass.
   *
   * @return a unique String identifier
   */
  public String getFragmentTag() {
    // Two instances of the same class share this tag unless a subclass overrides it. A lookup by
    // tag then returns only one of them.
    return this.getClass().getSimpleName();
  }

  public void logFragmentBackStack(FragmentManager fm) {
    int backStackCount = fm.getBackStackEntryCount();
    if (backStackCount > 0) {
      // Index 0 is the oldest entry, and the last index is the top of the stack.
      for (int i = 0; i < backStackCount; i++) {
        TmoLog.d("Fragment Backstack: %d Fragment: %s", i, fm.getBackStackEntryAt(i).getName());
      }
    } else {
      TmoLog.d("Fragment Backstack EMPTY");
    }
  }

  /**
   * Finishes the given activity once nothing is left on the back stack.
   */
  public void onBackStackEmpty(FragmentActivity a) {
    // This is called once a pop leaves no entries, so the host activity closes together with its
    // last fragment.
    if (a != null) {
      TmoLog.d("Back stack empty. Finishing activity. " + a.getClass().getSimpleName());
      a.finish();
    } else {
      TmoLog.w("Activity is null.");
    }
  }

  /**
   * Pops the back stack and hands back button handling to the fragment that is now on top.
   */
  public void popBackStackImmediate() {

    FragmentActivity activity = getActivity();

    if (activity != null) {

      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      // The pop runs synchronously, so the entry count read just after it already reflects the new
      // top.
      boolean poppedSuccessfully = fragmentManager.popBackStackImmediate();
      TmoLog.d("Fragment Popped " + poppedSuccessfully + ", fragment:" + this.getClass().getSimpleName());

      // Get the count AFTER the pop as the count will have changed and reflects the top of the stack 1st after pop.
      int count = fragmentManager.getBackStackEntryCount();
      FragmentManager.BackStackEntry fragmentTag;

      if (count > 0) {
        // We get the tag of the Fragment that remains on the back of the stack so that we can inform it
        // that it is now on the top of the stack.
        fragmentTag = fragmentManager.getBackStackEntryAt(count - 1);
        if (fragmentTag != null) {
          String tag = fragmentTag.getName();
          TmoLog.d("%s is the top Fragment", tag);
          // Every back stack entry must be named after the tag of a BackStackFragment. Any other
          // fragment type under that tag makes this cast throw.
          BackStackFragment topFragment = (BackStackFragment) fragmentManager.findFragmentByTag(tag);
          if (topFragment != null) {
            if (backButtonInterface != null) {
              // After a pop, back presses go to the fragment that is now on top.
              backButtonInterface.setBackButtonHandler(topFragment);
            } else {
              TmoLog.d("Back button interface not set.");
            }
            topFragment.onTopFragmentBackStack();
          } else {
            TmoLog.d("Couldnt find Fragment with tag %s", tag);
          }
        } else {
          TmoLog.d("Cant find Fragment on back stack at %d", count - 1);
        }
      } else {
        TmoLog.d("Back stack empty.");
        // An empty stack finishes the host activity. A subclass overriding onBackStackEmpty can
        // keep it open.
        onBackStackEmpty(activity);
      }
    } else {
      TmoLog.w("Activity is null when popping " + this.getClass().getSimpleName());
    }
  }

  /**
   * Override this method if custom back button handling is needed. Return false if back
   * button will be handled by the hosting activity, otherwise return true if handled.
   *
   * @return true if handled, false otherwise
   */
  public boolean onBackPressed() {
    return false;
  }

  /**
   * Subclasses must call super. Otherwise backButtonInterface is never set, and no back handler is
   * registered in onStart().
   */
  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getActivity() instanceof TMobileBackButtonInterface) {
      backButtonInterface = (TMobileBackButtonInterface) getActivity();
    }
  }

  /**
   * Api to disable accessibility while we have a 2nd level of hierarchy within the app.
   * e.g. dialog or bottom sheet fragment displayed
   */
  public void disableAccessibility(View view) {
    if (view != null) {
      // NO_HIDE_DESCENDANTS hides the whole view subtree from accessibility services, not only the
      // root.
      view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    } else {
      TmoLog.w("No view object for disabling accessibility");
    }
  }

  /**
   * Api to disable accessibility while we have a 2nd level of hierarchy within the app.
   * e.g. dialog or bottom sheet fragment displayed
   */
  public void disableAccessibility() {
    disableAccessibility(getView());
  }

  /**
   * Api to re-enable accessibility on field dismiss of 2nd level of hiearachy dialogs.
   * e.g. dialog or bottom sheet fragment dismissed
   */
  public void enableAccessibility() {
    View view = getView();
    if (view != null) {
      // Setting YES on the root removes the subtree hiding applied by disableAccessibility().
      view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    } else {
      TmoLog.w("No view object for enabling accessibility");
    }
  }

  /**
   * Each fragment claims back handling when it starts, so the most recently started fragment
   * receives back presses.
   */
  @Override
  public void onStart() {
    if (backButtonInterface != null) {
      backButtonInterface.setBackButtonHandler(this);
    }
    super.onStart();
  }
}
