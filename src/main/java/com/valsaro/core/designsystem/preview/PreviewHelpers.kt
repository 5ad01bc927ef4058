/*
 * Shows a short toast reading the component name followed by "clicked".
 */
package com.valsaro.core.designsystem.preview

import android.content.Context
import android.widget.Toast

fun showToast(componentName: String, context: Context) {
    Toast.makeText(context, "$componentName clicked", Toast.LENGTH_SHORT).show()
}
