/*
 * Tests DemoCollapsibleRegion through two regions that share one state from
 * rememberDemoExpandedRegions. The ids passed in are the regions that start open, and single
 * limits the state to one open region at a time.
 */
package com.michaelflisar.democomposables.layout

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test

class DemoCollapsibleRegionTest {

    @get:Rule
    val rule = createComposeRule()

    /**
     * Both regions read and change the same state, which is what lets single mode close one region
     * when another opens.
     */
    private fun setRegions(ids: List<Int>, single: Boolean) = rule.setContent {
        val state = rememberDemoExpandedRegions(ids, single)
        Column {
            DemoCollapsibleRegion("Title 1", 1, state) { Text("Content 1") }
            DemoCollapsibleRegion("Title 2", 2, state, info = "Info 2") { Text("Content 2") }
        }
    }

    @Test
    fun titleClickOpensAndClosesRegion() {
        // Region 1 starts open because it is listed; region 2 starts closed.
        setRegions(ids = listOf(1), single = false)
        rule.onNodeWithText("Content 1").assertExists()
        // an empty info shows no card with an empty text
        rule.onAllNodes(hasText("", substring = false)).assertCountEquals(0)
        rule.onNodeWithText("Title 1").performClick()
        rule.onNodeWithText("Content 1").assertDoesNotExist()
        // Opening region 2 shows its info text as well as its content.
        rule.onNodeWithText("Title 2").performClick()
        rule.onNodeWithText("Info 2").assertExists()
        rule.onNodeWithText("Content 2").assertExists()
        rule.onNodeWithText("Title 2").performClick()
        rule.onNodeWithText("Content 2").assertDoesNotExist()
    }

    @Test
    fun singleKeepsOneRegionOpen() {
        // With an empty list, both regions start closed.
        setRegions(ids = emptyList(), single = true)
        rule.onNodeWithText("Title 1").performClick()
        rule.onNodeWithText("Content 1").assertExists()
        rule.onNodeWithText("Title 2").performClick()
        rule.onNodeWithText("Content 2").assertExists()
        // In single mode, opening region 2 closes region 1.
        rule.onNodeWithText("Content 1").assertDoesNotExist()
    }
}
