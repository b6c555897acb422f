/*
 * Tests both ways DemoSegmentedControl reports a click: the state overload stores the clicked item
 * itself, and the callback overload gets the item's index.
 */
package com.michaelflisar.democomposables

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class DemoSegmentedControlTest {

    @get:Rule
    val rule = createComposeRule()

    @Test
    fun clickPutsItemIntoState() {
        // The start value differs from the item that is clicked, so the assertion proves that a
        // write happened.
        val state = mutableStateOf(2)
        rule.setContent { DemoSegmentedControl(items = listOf(1, 2, 3), state = state) }
        rule.onNodeWithText("3").performClick()
        rule.runOnIdle { assertEquals(3, state.value) }
    }

    @Test
    fun clickCallsOnItemSelectionWithIndex() {
        // -1 is no valid index, so a missing callback fails the test.
        var selected = -1
        rule.setContent { DemoSegmentedControl(items = listOf("A", "B", "C"), onItemSelection = { selected = it }) }
        rule.onNodeWithText("B").performClick()
        // "B" is at index 1 of the list.
        rule.runOnIdle { assertEquals(1, selected) }
    }
}
