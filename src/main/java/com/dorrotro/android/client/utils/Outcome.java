/*
 * Lists the result states the client can report and maps each one to four numeric codes, one per
 * external code family, so a code from any family can be turned back into a state. Each constant
 * holds a Codes built by chained setters. A constant given no Codes, and any field it does not
 * set, keeps the defaults, which are exactly FAILURE's codes. The from methods scan values() in
 * declaration order and fall back to FAILURE when nothing matches.
 */
package com.dorrotro.android.client.utils;

public enum Outcome {
  SUCCESS(new Codes().uafError(0).uafAsmStatus(0).uafCmdStatus(0).calError(0)),
  FAILURE,
  WAIT_USER_ACTION(new Codes().uafError(1)),
  INSECURE_TRANSPORT(new Codes().uafError(2)),
  CANCELED(new Codes().uafError(3).uafAsmStatus(3).uafCmdStatus(5).calError(13)),
  NOT_COMPATIBLE(new Codes().uafError(4)),
  NO_MATCH(new Codes().uafError(5)),
  PROTOCOL_ERROR(new Codes().uafError(6)),
  APP_NOT_FOUND(new Codes().uafError(7)),
  KEY_DISAPPEARED_PERMANENTLY(new Codes().uafError(9).uafAsmStatus(9)
    .uafCmdStatus(9).calError(14)),
  ACCESS_DENIED(new Codes().uafError(12).uafAsmStatus(2).uafCmdStatus(2)),
  INVALID_TRANSACTION_CONTENT(new Codes().uafError(13).uafAsmStatus(4)
    .uafCmdStatus(4)),
  USER_NOT_RESPONSIVE(new Codes().uafError(14).uafAsmStatus(14)
    .uafCmdStatus(14).calError(18)),
  INSUFFICIENT_AUTHENTICATOR_RESOURCES(new Codes().uafError(15).uafAsmStatus(15)
    .uafCmdStatus(15)),
  USER_LOCKOUT(new Codes().uafError(16).uafAsmStatus(16)
    .uafCmdStatus(16).calError(11)),
  AUTHENTICATOR_DISCONNECTED(new Codes().uafAsmStatus(11)),
  USER_NOT_ENROLLED(new Codes().uafError(17).uafAsmStatus(17)
    .uafCmdStatus(3).calError(15)),

  CMD_NOT_SUPPORTED(new Codes().uafCmdStatus(6).calError(2)),
  ATTESTATION_NOT_SUPPORTED(new Codes().uafCmdStatus(7)),
  PARAMS_INVALID(new Codes().uafCmdStatus(8)),
  TIMEOUT(new Codes().uafCmdStatus(10)),
  ERR_PIN_SLOTRESET(new Codes().uafCmdStatus(13)),
  AUTHENTICATOR_EXISTS(new Codes().uafCmdStatus(17)),
  SAMSUNG_USER_LOCKOUT(new Codes().uafCmdStatus(16383)),
  ALREADY_INITIALIZED,
  NOT_INSTALLED,
  CHANGE_AUTHENTICATOR,
  NOT_SUPPORTED,
  INVALID_MESSAGE,
  BAD_TOKEN,
  MISMATCH,
  UPDATE,

  FALLBACK(new Codes().uafError(12287).uafAsmStatus(12287).uafCmdStatus(238).calError(16)),
  SYSTEM_CANCELED(new Codes().uafError(18).uafAsmStatus(18).uafCmdStatus(18).calError(17)),
  ;

  private final Codes mCodes;

  Outcome() {
    mCodes = new Codes();
  }

  Outcome(Codes codes) {
    mCodes = codes;
  }

  public int getCalErrorCode() {
    return mCodes.mCalError;
  }

  public short getUafAsmStatusCode() {
    return mCodes.mUafAsmStatus;
  }

  public short getUafCmdStatusCode() {
    return mCodes.mUafCmdStatus;
  }

  public short getUafErrorCode() {
    return mCodes.mUafError;
  }

  public static Outcome fromAsmStatusCode(short errorCode) {
    // A code equal to FAILURE's default returns FAILURE without scanning, since many other
    // constants share that default. Otherwise the first declared constant carrying that code wins:
    // fromUafCmdStatusCode(5) gives CANCELED, and an unknown code such as 99 gives FAILURE.
    if (errorCode != FAILURE.getUafAsmStatusCode()) {
      Outcome[] outcomes = Outcome.values();
      for (Outcome outcome : outcomes) {
        if (outcome.getUafAsmStatusCode() == errorCode) return outcome;
      }
    }
    return FAILURE;
  }

  public static Outcome fromUafCmdStatusCode(short errorCode) {
    if (errorCode != Outcome.FAILURE.getUafCmdStatusCode()) {
      Outcome[] outcomes = Outcome.values();
      for (Outcome outcome : outcomes) {
        if (outcome.getUafCmdStatusCode() == errorCode) return outcome;
      }
    }
    return FAILURE;
  }

  public static Outcome fromUafErrorCode(short errorCode) {
    if (errorCode != Outcome.FAILURE.getUafErrorCode()) {
      Outcome[] outcomes = Outcome.values();
      for (Outcome outcome : outcomes) {
        if (outcome.getUafErrorCode() == errorCode) return outcome;
      }
    }
    return FAILURE;
  }

  /**
   * calError is kept as an int, so no narrowing happens here; for example, fromCalErrorCode(2)
   * returns CMD_NOT_SUPPORTED and fromCalErrorCode(1) returns FAILURE at once.
   */
  public static Outcome fromCalErrorCode(int errorCode) {
    if (errorCode != Outcome.FAILURE.getCalErrorCode()) {
      Outcome[] outcomes = Outcome.values();
      for (Outcome outcome : outcomes) {
        if (outcome.getCalErrorCode() == errorCode) return outcome;
      }
    }
    return FAILURE;
  }

  /**
   * Defaults are uafError 255 and 1 for the other three. The setters narrow to short, so only
   * values in -32768..32767 keep their value; the largest ones used, 16383 and 12287, fit. The
   * private constructor lets only the enum create instances.
   */
  public static class Codes {
    public short mUafError = 255;
    public short mUafAsmStatus = 1;
    public short mUafCmdStatus = 1;
    public int mCalError = 1;

    private Codes() {
    }

    public Codes uafError(int error) {
      mUafError = (short) error;
      return this;
    }

    public Codes uafAsmStatus(int error) {
      mUafAsmStatus = (short) error;
      return this;
    }

    public Codes uafCmdStatus(int error) {
      mUafCmdStatus = (short) error;
      return this;
    }

    public Codes calError(int error) {
      mCalError = error;
      return this;
    }
  }
}
