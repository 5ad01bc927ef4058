/*
 * Calls UserManager methods by reflection (getUserHandle, getUsers and getUserRestrictions taking
 * a UserHandle) and wraps each returned user record in a UserInfoWrapper. getCurrentUser combines
 * two of these: it lists all users, reads the current id, and returns the first user whose id
 * matches, or null if none does.
 */
package com.valsaro.diagnostics.devicehealth.util;

import android.os.Bundle;
import android.os.UserHandle;
import android.os.UserManager;

import com.valsaro.pr.androidcommon.system.reflection.TmoBaseReflection;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UserManagerWrapper {

  private final UserManager userManager;

  public UserManagerWrapper(UserManager manager) {
    userManager = manager;

  }

  public int getCurrentUserId() throws IllegalAccessException, NoSuchMethodException {
    Class<?> cls = UserManager.class;
    final Method method = TmoBaseReflection.findMethod(cls, "getUserHandle");
    // The result is cast to Integer and unboxed, so a null return throws NullPointerException.
    return (Integer) TmoBaseReflection.invokeMethod(method, userManager);
  }

  public UserInfoWrapper getCurrentUser()
      throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException {
    UserInfoWrapper currentUser = null;
    final List<UserInfoWrapper> users = getUsers();
    final int id = getCurrentUserId();

    // Each getId call reads a field by reflection, and its NoSuchFieldException propagates out of
    // getCurrentUser.
    for (UserInfoWrapper u : users) {
      if (u.getId() == id) {
        currentUser = u;
        break;
      }
    }

    return currentUser;
  }

  public Bundle getUserRestrictions(long id) throws IllegalAccessException, NoSuchMethodException {
    Bundle rReturn = null;
    Class<?> cls = UserManager.class;

    // Maps a serial number, not a user id, to a handle; an unknown serial gives null, and the
    // method then returns null without making the reflective call.
    UserHandle userHandle = userManager.getUserForSerialNumber(id);

    if (userHandle != null) {
      final Method method = TmoBaseReflection.findMethod(cls, "getUserRestrictions", UserHandle.class);
      return (Bundle) TmoBaseReflection.invokeMethod(method, userManager, userHandle);
    }

    return rReturn;
  }

  public List<UserInfoWrapper> getUsers() throws IllegalAccessException, NoSuchMethodException {
    final List<UserInfoWrapper> users = new ArrayList<>();
    Class<?> cls = UserManager.class;
    final Method method = TmoBaseReflection.findMethod(cls, "getUsers");
    final Object returnUsers = TmoBaseReflection.invokeMethod(method, userManager);

    // Any result that is not a Collection, including null, yields an empty list rather than an
    // error.
    if (returnUsers instanceof Collection<?>) {
      for (Object u : (Collection<?>) returnUsers) {
        final UserInfoWrapper user = new UserInfoWrapper(u);
        users.add(user);
      }
    }

    return users;
  }
}
