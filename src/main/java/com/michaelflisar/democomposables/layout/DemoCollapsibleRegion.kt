/*
 * Builds collapsible demo sections whose open or closed state lives in one shared list of region
 * ids. rememberDemoExpandedRegions keeps that snapshot list across recompositions and wraps it in
 * a State. DemoCollapsibleRegion asks the State whether its id is open and passes it a toggle on
 * title click. Changes to the list then recompose every region that reads it.
 */
package com.michaelflisar.democomposables.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.michaelflisar.democomposables.internal.MyExpandableTitle
import com.michaelflisar.democomposables.internal.rememberMyExpandableTitleStyle

@Composable
fun rememberDemoExpandedRegions(
    ids: List<Int> = emptyList(),
    single: Boolean = false
): DemoCollapsibleRegion.State {
    // Only the first composition's ids seed the list; later changes to ids are ignored. The State
    // wrapper is rebuilt on every call with the current single flag.
    val state = remember { ids.toMutableStateList() }
    return DemoCollapsibleRegion.State(state, single)
}

@Composable
fun DemoCollapsibleRegion(
    title: String,
    regionId: Int,
    state: DemoCollapsibleRegion.State,
    modifier: Modifier = Modifier,
    info: String = "",
    content: @Composable () -> Unit,
) {
    val style = rememberMyExpandableTitleStyle(
        iconPlacement = MyExpandableTitle.IconPlacement.Right,
        backgroundColorExpanded = MaterialTheme.colorScheme.onPrimary,
        backgroundColorCollapsed = MaterialTheme.colorScheme.primary,
        segmentedPadding = true,
        clipShape = false,
    )

    // Reading the snapshot list here subscribes this region to recompose whenever any region is
    // toggled.
    val expanded = state.isExpanded(regionId)
    val onClick = remember(state, regionId) { { state.toggle(regionId) } }
    MyExpandableTitle(
        content = { Text(title) },
        modifier = modifier,
        style = style,
        expanded = expanded,
        onClick = onClick,
        expandedContent = {
            Column {
                // Info is placed above the caller's content and renders nothing when info is
                // empty.
                Info(info)
                content()
            }
        }
    )
}

@Composable
private fun Info(info: String) {
    // An empty string skips the card entirely, so no blank padded card is shown.
    if (info.isNotEmpty())
        Card(modifier = Modifier.padding(bottom = 8.dp)) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
            ) {
                Icon(imageVector = Icons.Default.Info, contentDescription = null)
                Text(info, style = MaterialTheme.typography.bodySmall)
            }
        }
}

object DemoCollapsibleRegion {

    /**
     * The ids of the open regions; with single, at most the last opened one stays open.
     */
    class State(
        private val expandedIds: SnapshotStateList<Int>,
        private val single: Boolean
    ) {
        fun isExpanded(id: Int) = expandedIds.contains(id)

        /**
         * Example: with single off and [1,3] open, toggle(3) leaves [1], then toggle(2) gives
         * [1,2]. With single on and [1] open, toggle(2) gives [2].
         */
        fun toggle(id: Int) {
            // When the id was present, removing it collapses the region and nothing is added back.
            if (expandedIds.remove(id))
                return
            if (single)
                // Clearing happens only when opening a region, so ids passed in at the start may
                // leave several open until the first toggle.
                expandedIds.clear()
            expandedIds.add(id)
        }
    }
}
