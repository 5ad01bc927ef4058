/*
 * Holds the text, links and call-to-action content for a locked-phone error screen, decoded with
 * kotlinx.serialization into nested CTA and bottom-sheet types.
 */
package com.valsaro.giffen.core.aem.model.networkpassport

import com.valsaro.giffen.core.aem.model.AEMErrorCTA
import kotlinx.serialization.Serializable

  /**
   * No property has a default, so decoding fails if any key is missing.
   */
  @Serializable
  data class LockedPhoneErrorAEMModel(
      val title: String,
      val description1: String,
      val description2: String,
      val linkCta: LinkCta,
      val cta: AEMErrorCTA,
      val otherCtas: OtherCta,
      val unlockPhoneBottomSheet: UnlockPhoneBottomSheetContent,
      val attUnlockCta: AttUnlockCta,
  )
