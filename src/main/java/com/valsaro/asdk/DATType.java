package com.valsaro.asdk;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The DAT types getCurrentDat takes, the values the DAT SDK serializes its types to. SOURCE
 * retention: checked by lint only.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({DATType.LDAT, DATType.EDAT, DATType.AKA_DAT})
public @interface DATType {

  // The login DAT.
  int LDAT = 1;
  // The DAT enriched by the carrier's network.
  int EDAT = 2;
  // The DAT got with the SIM's EAP-AKA token.
  int AKA_DAT = 3;
}
