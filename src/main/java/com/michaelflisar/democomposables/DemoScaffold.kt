/*
 * Wraps demo content in a Material theme and a scaffold with an optional top app bar titled with
 * the given name and a snackbar host. It also passes light/dark flags, derived from colour
 * luminance, to the status and navigation bar helpers. The content lambda receives a modifier
 * already padded for the scaffold and an onInfo callback that shows a short snackbar, so demos
 * need not manage any snackbar state.
 */
package com.michaelflisar.democomposables

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@Composable
fun DemoScaffold(
    appName: String? = null,
    content: @Composable (modifier: Modifier, onInfo: (String) -> Unit) -> Unit
) {
    MaterialTheme {
        // remember keeps a single SnackbarHostState across recompositions, so a snackbar being
        // shown is not lost when the scaffold recomposes.
        val snackbarHostState = remember { SnackbarHostState() }
        val topAppbarColors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.primary,
            scrolledContainerColor = MaterialTheme.colorScheme.primary,
            navigationIconContentColor = MaterialTheme.colorScheme.onPrimary,
            titleContentColor = MaterialTheme.colorScheme.onPrimary,
            actionIconContentColor = MaterialTheme.colorScheme.onPrimary,
            subtitleContentColor = MaterialTheme.colorScheme.onPrimary,
        )
        // The flag is true when the background luminance is below 0.5: pure black (0.0) gives true
        // and white (1.0) gives false.
        UpdateNavigationbarColor(MaterialTheme.colorScheme.background.luminance() < 0.5f)
        Scaffold(
            topBar = {
                if (appName != null) {
                    // The flag comes from the app bar's container colour, which is set to
                    // colorScheme.primary above.
                    val darkStatusBar = topAppbarColors.containerColor.luminance() < 0.5f
                    UpdateStatusbarColor(darkStatusBar)
                    TopAppBar(
                        title = { Text(appName) },
                        colors = topAppbarColors
                    )
                } else {
                    // With no app bar, the current content colour decides instead: light content
                    // stands on a dark background.
                    val darkStatusBar = LocalContentColor.current.luminance() >= 0.5f
                    UpdateStatusbarColor(darkStatusBar)
                }
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
        ) { innerPadding ->
            val scope = rememberCoroutineScope()
            // The order matters: the scaffold's inner padding clears the top bar first, and the 16
            // dp margin is then added inside it.
            val modifier = Modifier
                .padding(innerPadding)
                .padding(16.dp)
                .fillMaxSize()
            // replaces any visible snackbar with the new info message
            val onInfo: (String) -> Unit = remember(scope) {
                { info: String ->
                    snackbarHostState.currentSnackbarData?.dismiss()
                    // showSnackbar suspends until the snackbar is dismissed or times out, so it
                    // runs in a coroutine and onInfo returns at once.
                    scope.launch {
                        snackbarHostState.showSnackbar(info, duration = SnackbarDuration.Short)
                    }
                }
            }
            // The content must apply the given modifier itself, or it gets neither the scaffold
            // padding nor the margin.
            content(modifier, onInfo)
        }
    }
}
