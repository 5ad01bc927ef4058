/*
 * Wraps the Material 3 checkbox with a themed default for the unchecked colour and previews six
 * variants inside the app theme. The wrapper forwards every argument unchanged, so callers own the
 * checked state and update it from the callback. The preview keeps two remembered Boolean states:
 * one drives a disabled toggle, and three enabled checkboxes share the other, so ticking any of
 * those three flips all of them.
 */
package com.valsaro.giffen.ui.appcomponent

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsaro.giffen.ui.theme.GiffenTmoTheme

/**
 * Stateless: it draws whatever checked says and only reports clicks. A null onCheckedChange leaves
 * the box with no toggle handling of its own.
 */
@Composable
fun TmoCheckBox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: CheckboxColors = CheckboxDefaults.colors(uncheckedColor = MaterialTheme.colorScheme.primary)
) {
    // Arguments pass positionally in Material 3's order (checked, onCheckedChange, modifier,
    // enabled, colors), and interactionSource keeps its library default.
    Checkbox(
        checked,
        onCheckedChange,
        modifier,
        enabled,
        colors)
}

@Preview(showBackground = true, showSystemUi = false)
@Composable
fun TmoCheckBoxPreview() {
    GiffenTmoTheme {
        // Read here because composition locals can only be read during composition, not inside the
        // click callbacks below.
        val context = LocalContext.current
        // remember keeps each state across recompositions, and writing .value recomposes every
        // checkbox that reads it.
        val currentState = remember { mutableStateOf(false) }
        val currentStateDis = remember { mutableStateOf(false) }

        Column(modifier = Modifier.padding(all = 18.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                // Fixed checked values with a no-op callback only show the two disabled looks;
                // nothing in these rows can change them.
                TmoCheckBox(
                    checked = false,
                    onCheckedChange = {},
                    enabled = false,
                )
                Text(text = "Unchecked Disabled (Preview Only)", style = MaterialTheme.typography.bodyLarge)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                TmoCheckBox(
                    checked = true,
                    onCheckedChange = {},
                    enabled = false,
                )
                Text(text = "Checked Disabled (Preview Only)", style = MaterialTheme.typography.bodyLarge)

            }
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                // Wired to real state, but enabled = false stops Material 3 from delivering
                // clicks, so the toast and the state change are not expected to run.
                TmoCheckBox(
                    checked = currentStateDis.value,
                    onCheckedChange = {
                        currentStateDis.value = it
                        Toast.makeText(context,"TmoCheckBox disabled toggled...",Toast.LENGTH_SHORT).show()},
                    enabled = false
                )
                Text(text = "Toggle Disabled", style = MaterialTheme.typography.bodyLarge)
            }

            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                TmoCheckBox(
                    checked = currentState.value,
                    onCheckedChange = {
                        currentState.value = it
                        Toast.makeText(context,"TmoCheckBox default toggled...",Toast.LENGTH_SHORT).show()}
                )
                Text(text = "Toggle Default (magenta ink)", style = MaterialTheme.typography.bodyLarge)
            }

            // This row shares state with the default row, so the three enabled rows always tick
            // and untick together; only the checked fill and checkmark colours differ.
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                TmoCheckBox(
                    checked = currentState.value,
                    onCheckedChange = {
                        currentState.value = it
                        Toast.makeText(context,"TmoCheckBox light toggled...",Toast.LENGTH_SHORT).show()},
                    colors = CheckboxDefaults.colors(checkedColor = Color.Black, checkmarkColor = Color.White)
                )
                Text(text = "Toggle Black Ink", style = MaterialTheme.typography.bodyLarge)
            }

            // Only checkedColor and checkmarkColor are set here and above, so the unchecked border
            // falls back to CheckboxDefaults rather than the wrapper's primary-colour default.
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                TmoCheckBox(
                    checked = currentState.value,
                    onCheckedChange = {
                        currentState.value = it
                        Toast.makeText(context,"TmoCheckBox white toggled...",Toast.LENGTH_SHORT).show()},
                    colors = CheckboxDefaults.colors(checkedColor = Color.White, checkmarkColor = Color.Black)
                )
                Text(text = "Toggle White Ink", style = MaterialTheme.typography.bodyLarge)
            }
        }
    }
}
