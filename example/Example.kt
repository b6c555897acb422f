/*
 * Opens a desktop window that shows the library's demo composables inside a DemoScaffold, which
 * hands its content a modifier and an onInfo callback for showing a message. The content shows
 * both ways of using DemoSegmentedControl and two collapsible regions that share one
 * expanded-state holder.
 */
package com.michaelflisar.democomposables.example

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import com.michaelflisar.democomposables.DemoScaffold
import com.michaelflisar.democomposables.DemoSegmentedControl
import com.michaelflisar.democomposables.layout.DemoCollapsibleRegion
import com.michaelflisar.democomposables.layout.rememberDemoExpandedRegions

enum class Size { Small, Medium, Large }

fun main() = application {
    Window(onCloseRequest = ::exitApplication, title = "Demo Composables") {
        DemoScaffold(appName = "Demo Composables") { modifier, onInfo ->
            Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
                // Remembered so that the choice survives recomposition; the control below writes
                // the clicked enum value straight into this state.
                val size = remember { mutableStateOf(Size.Medium) }
                DemoSegmentedControl(items = Size.entries, state = size)
                val fruits = listOf("Apple", "Banana", "Cherry")
                // This overload reports the clicked index, not the item, so fruits[it] turns it
                // back into a name, e.g. 1 gives "Banana".
                DemoSegmentedControl(items = fruits, onItemSelection = { onInfo("Selected ${fruits[it]}") })
                // Only id 1 is listed, so region 1 starts open and region 2 starts closed.
                val regions = rememberDemoExpandedRegions(ids = listOf(1))
                DemoCollapsibleRegion("Region 1", 1, regions) { Text("Content of region 1") }
                DemoCollapsibleRegion("Region 2", 2, regions, info = "An info above the content") {
                    Text("Content of region 2")
                }
            }
        }
    }
}
