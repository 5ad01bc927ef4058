/*
 * Reads fields of an opaque user-record object by reflection, looking each one up by name on that
 * object's class through TmoBaseReflection, and decodes the record's flags bitmask with static
 * helpers. Each getter casts the raw value to the expected boxed type and unboxes it, passing on
 * the NoSuchFieldException the lookup declares. Typical use is to pass getFlags() to isAdmin,
 * isGuest and the other checks.
 */
package com.valsaro.diagnostics.devicehealth.util;

import com.valsaro.pr.androidcommon.system.reflection.TmoBaseReflection;

import java.lang.reflect.Field;

@SuppressWarnings("unused")
public class UserInfoWrapper {

  /**
   * Indicates that this user has gone through its first-time initialization.
   */
  public static final int FLAG_INITIALIZED = 0x00000010;
  /**
   * Indicates a guest user.
   */
  public static final int FLAG_GUEST = 0x00000004;
  /**
   * Indicates that this user can have restrictions.
   */
  public static final int FLAG_RESTRICTED = 0x00000008;
  /**
   * Indicates that this user is disabled.
   */
  public static final int FLAG_DISABLED = 0x00000040;
  /**
   * Indicates the primary user on device.
   */
  public static final int FLAG_PRIMARY = 0x00000001;
  /**
   * Indicates that this user has admin privileges.
   */
  public static final int FLAG_ADMIN = 0x00000002;
  /**
   * Indicates that this user is associated with work profile.
   */
  public static final int FLAG_MANAGED_PROFILE = 0x00000020;

  /**
   * Never null-checked; toString and every getter dereference it.
   */
  private final Object object;

  public UserInfoWrapper(Object object){
    this.object = object;
  }

  /**
   * The lookup uses the wrapped object's runtime class, so any object with fields of these names
   * can be read.
   */
  private Object getValueFromField(String name) throws NoSuchFieldException {
    Class<?> cls = object.getClass();
    final Field field = TmoBaseReflection.findField(cls, name);
    return TmoBaseReflection.getField(field, object);
  }

  public long getCreationTime() throws NoSuchFieldException {
    // Casting to Long and then unboxing means a null field value throws NullPointerException and a
    // value of another type throws ClassCastException; the other getters behave the same way with
    // their types.
    return (Long) getValueFromField("creationTime");
  }

  public int getFlags() throws NoSuchFieldException {
    return (Integer) getValueFromField("flags");
  }

  public String getIconPath() throws NoSuchFieldException {
    return (String) getValueFromField("iconPath");
  }

  public int getId() throws NoSuchFieldException {
    return (Integer) getValueFromField("id");
  }

  public long getLastLoggedInTime() throws NoSuchFieldException {
    return (Long) getValueFromField("lastLoggedInTime");
  }

  public String getName() throws NoSuchFieldException {
    return (String) getValueFromField("name");
  }

  public int getProfileGroupId() throws NoSuchFieldException {
    return (Integer) getValueFromField("profileGroupId");
  }

  public int getSerialNumber() throws NoSuchFieldException {
    return (Integer) getValueFromField("serialNumber");
  }

  @Override
  public String toString() {
    // Keeps Object's identity string and appends the wrapped object's own toString in brackets.
    return super.toString() + " [" + object.toString() + "]";
  }
  
  /**
   * Each flag is a single bit, so checks combine freely: flags 0x13 make isPrimary, isAdmin and
   * isInitialized true and isGuest false.
   */
  public static boolean isAdmin(int flags) {
    return (flags & FLAG_ADMIN) == FLAG_ADMIN;
  }

  public static boolean isEnabled(int flags) {
    // The only inverted check: it is true when the DISABLED bit is clear, so flags 0x40 give false
    // and flags 0 give true.
    return (flags & FLAG_DISABLED) != FLAG_DISABLED;
  }

  public static boolean isGuest(int flags) {
    return (flags & FLAG_GUEST) == FLAG_GUEST;
  }

  public static boolean isInitialized(int flags) {
    return (flags & FLAG_INITIALIZED) == FLAG_INITIALIZED;
  }
  
  public static boolean isManagedProfile(int flags) {
    return (flags & FLAG_MANAGED_PROFILE) == FLAG_MANAGED_PROFILE;
  }

  public static boolean isPrimary(int flags) {
    return (flags & FLAG_PRIMARY) == FLAG_PRIMARY;
  }

  public static boolean isRestricted(int flags) {
    return (flags & FLAG_RESTRICTED) == FLAG_RESTRICTED;
  }
}
