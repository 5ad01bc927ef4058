/*
 * Column content that draws a full-width TMORadioGroup whose options come from
 * ComposableSingletonsTMORadioButtonKt.lambda_3; it keeps no state of its own.
 */
package com.valsaro.core.designsystem.view.selectable.radiobutton

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsTMORadioButtonKtClosure5 : Lambda<Unit>(3), Function3<ColumnScope, Composer?, Int, Unit>
{
	
	@Composable
	@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
	override fun invoke(scope: ColumnScope, composer: Composer?, changed: Int)
	{
		// scope is never read, so it is never compared. Skips when changed and 81 is 16 and the
		// composer is skipping: changed 16 skips, while changed 17 gives 17 and composes.
		if ((changed and 81) == 16 && composer!!.skipping)
			composer.skipToGroupEnd()
		else
		{
			if (isTraceInProgress())
			{
				traceEventStart(407213708, changed, -1, "com.valsaro.core.designsystem.view.selectable.radiobutton.ComposableSingletons\$TMORadioButtonKt.lambda-4.<anonymous> (TMORadioButton.kt:188)")
			}
			TMORadioGroup(Modifier.fillMaxWidth(), ComposableSingletonsTMORadioButtonKt.lambda_3, composer, 54, 0)
			if (isTraceInProgress())
			{
				traceEventEnd()
			}
		}
	}
}
