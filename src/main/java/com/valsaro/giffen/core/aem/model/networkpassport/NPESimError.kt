/*
 * Groups error and help content blocks into one serializable object; most entries share
 * CommonErrorAEMModel, while locked-phone, troubleshooting and unlock content use their own types.
 */
package com.valsaro.giffen.core.aem.model.networkpassport

import kotlinx.serialization.Serializable

/**
 * Every property is non-null with no default, so kotlinx.serialization rejects input missing any
 * of these keys.
 */
@Serializable
data class NPESimError(
    val notEligibleError1: CommonErrorAEMModel,
    val notEligibleError2: CommonErrorAEMModel,
    val notEligibleError3: CommonErrorAEMModel,
    val outsideUSError: CommonErrorAEMModel,
    val noCurrentCarrierError: CommonErrorAEMModel,
    val downloadError: CommonErrorAEMModel,
    val lockedError: CommonErrorAEMModel,
    val troubleshootingHelp: TroubleshootingHelp,
    val unlockHelp: UnlockHelp,
    val simAlreadyInUseError: CommonErrorAEMModel,
    val lockedPhoneError: LockedPhoneErrorAEMModel,
    val youLookFamiliarError: CommonErrorAEMModel,
)
