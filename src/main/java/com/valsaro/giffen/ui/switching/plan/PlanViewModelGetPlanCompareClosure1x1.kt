/*
 * Returns a PlanSocName's soc value as a CharSequence, unchanged.
 */
package com.valsaro.giffen.ui.switching.plan

internal object PlanViewModelGetPlanCompareClosure1x1 : (PlanViewModel.PlanSocName) -> CharSequence {
  override fun invoke(it: PlanViewModel.PlanSocName): CharSequence = it.soc
}
