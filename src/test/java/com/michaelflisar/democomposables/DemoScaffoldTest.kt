/*
 * Compose UI tests for DemoScaffold. One test checks that the title and the content appear and
 * that a new info message replaces the old one. The other checks the global SystemBars flags that
 * the scaffold derives from its colours, both with an app name and without one.
 */
package com.michaelflisar.democomposables

import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import stubs.SystemBars

class DemoScaffoldTest {

    @get:Rule
    val rule = createComposeRule()

    @Test
    fun showsTitleAndContentAndReplacesInfo() {
        // This is snapshot state read inside the click lambda, so changing it between clicks makes
        // onInfo send a different text.
        var info by mutableStateOf("Info 1")
        rule.setContent {
            DemoScaffold(appName = "App") { modifier, onInfo ->
                Button(onClick = { onInfo(info) }, modifier = modifier) { Text("Show") }
            }
        }
        rule.onNodeWithText("App").assertIsDisplayed()
        rule.onNodeWithText("Show").performClick()
        rule.onNodeWithText("Info 1").assertIsDisplayed()
        info = "Info 2"
        rule.onNodeWithText("Show").performClick()
        rule.onNodeWithText("Info 2").assertIsDisplayed()
        // The second message replaces the first rather than being shown next to it.
        rule.onNodeWithText("Info 1").assertDoesNotExist()
    }

    @Test
    fun systemBarsFollowAppBarContentAndBackground() {
        // a dark primary over a light background, whose content colour is dark
        var appName by mutableStateOf<String?>("App")
        // the flags are global: another test may have set them already
        SystemBars.isAppearanceLightStatusBars = true
        // Both flags are preset to the opposite of the expected values, so the assertions pass
        // only if the scaffold actually writes them.
        SystemBars.isAppearanceLightNavigationBars = false
        rule.setContent {
            MaterialTheme(colorScheme = lightColorScheme(primary = Color.DarkGray)) {
                DemoScaffold(appName = appName) { _, _ -> }
            }
        }
        // runOnIdle waits until composition has settled, so the SideEffects that set the flags
        // have run.
        rule.runOnIdle {
            assertEquals(false, SystemBars.isAppearanceLightStatusBars)
            assertEquals(true, SystemBars.isAppearanceLightNavigationBars)
        }
        // Dropping the app name recomposes the scaffold, and the status bar is then expected to
        // turn light.
        appName = null
        rule.runOnIdle { assertEquals(true, SystemBars.isAppearanceLightStatusBars) }
    }
}
