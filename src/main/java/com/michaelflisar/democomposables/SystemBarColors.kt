/*
 * Composables that write a light-appearance flag for the status bar and the navigation bar into
 * SystemBars after each successful composition. The flag is the inverse of the argument, because
 * SystemBars stores whether a bar looks light, not whether it is dark.
 */
package com.michaelflisar.democomposables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import stubs.SystemBars

/**
 * Tells the status bar whether it is dark, so that its icons stay readable on it.
 */
@Composable
fun UpdateStatusbarColor(darkStatusBar: Boolean) {
    SideEffect { SystemBars.isAppearanceLightStatusBars = !darkStatusBar }
}

/**
 * Tells the navigation bar whether it is dark, so that its icons stay readable on it.
 */
@Composable
fun UpdateNavigationbarColor(darkNavigationBar: Boolean) {
    SideEffect { SystemBars.isAppearanceLightNavigationBars = !darkNavigationBar }
}
