package com.valsaro.core.connections.auth.credentials

import com.valsaro.environmentsdk.Environment

/**
 * List of environments that is supported in the auth connection.
 */
@Suppress("UndocumentedPublicProperty")
enum class AuthEnvironments(
  val authEnvironment: Environment
) {
  /**
   * MOCK and UITEST both point at QLAB02, so the Environment alone cannot tell them apart from
   * QLAB02.
   */
  MOCK(Environment.QLAB02),
  UITEST(Environment.QLAB02),
  PROD(Environment.PROD),
  QLAB01(Environment.QLAB01),
  QLAB02(Environment.QLAB02),
  QLAB06(Environment.QLAB06),
  QLAB07(Environment.QLAB07),
  STAGING(Environment.STAGING),
  STAGING2(Environment.STAGING2),
  QA2(Environment.QA2),
  PPD(Environment.PPD),
  PPD2(Environment.PPD2),
  PLAB01(Environment.PLAB01),
  ILAB01(Environment.ILAB01),
  TV_TMM(Environment.TV_TMM);

  /**
   * Matching is exact and case-sensitive against the constant name, not the Environment value;
   * unknown names give null.
   */
  companion object {
    /**
     * Converts a string name of the environment to its internal representation.
     * @param environment: name of the environment.
     * @return Environments or null when nothing found.
     */
    fun valueOfOrNull(environment: String) =
      values().firstOrNull { environment == it.name }
  }
}
