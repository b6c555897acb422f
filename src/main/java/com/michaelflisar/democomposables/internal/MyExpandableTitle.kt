/*
 * Draws a collapsible section header: a clickable row that holds an arrow icon and the caller's
 * content, and below it a second block that is shown only while the header is expanded. The caller
 * owns the expanded flag and must flip it in onClick, because nothing here stores it. A Style,
 * usually built through rememberMyExpandableTitleStyle, sets which side the icon is on, the two
 * colours, where the padding goes and whether the shape is clipped.
 */
package com.michaelflisar.democomposables.internal

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object MyExpandableTitle {

    enum class IconPlacement {
        Left,
        Right
    }

    class Style(
        val iconPlacement: IconPlacement,
        val backgroundColorExpanded: Color,
        val backgroundColorCollapsed: Color,
        val segmentedPadding: Boolean,
        val clipShape: Boolean
    )
}

/**
 * Keyed on all five arguments, so the same Style instance is returned until one of them changes.
 */
@Composable
fun rememberMyExpandableTitleStyle(
    iconPlacement: MyExpandableTitle.IconPlacement,
    backgroundColorExpanded: Color,
    backgroundColorCollapsed: Color,
    segmentedPadding: Boolean,
    clipShape: Boolean
): MyExpandableTitle.Style = remember(iconPlacement, backgroundColorExpanded, backgroundColorCollapsed, segmentedPadding, clipShape) {
    MyExpandableTitle.Style(iconPlacement, backgroundColorExpanded, backgroundColorCollapsed, segmentedPadding, clipShape)
}

/**
 * A clickable title with an expand arrow that shows expandedContent below it while expanded. The
 * title's text and icon take the other background colour of the style, so they stay readable.
 */
@Composable
fun MyExpandableTitle(
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    style: MyExpandableTitle.Style,
    expanded: Boolean,
    onClick: () -> Unit,
    expandedContent: @Composable () -> Unit
) {
    // The two style colours swap roles. While collapsed, backgroundColorCollapsed fills the
    // background and backgroundColorExpanded colours the text and icon; while expanded, it is the
    // other way round.
    val background = if (expanded) style.backgroundColorExpanded else style.backgroundColorCollapsed
    val foreground = if (expanded) style.backgroundColorCollapsed else style.backgroundColorExpanded
    // Exactly one of the two paddings is 8.dp. With segmentedPadding the inset sits inside the
    // clickable row and the expanded block, so the click area reaches the edges. Without it the
    // whole column is inset instead.
    val outerPadding = if (style.segmentedPadding) 0.dp else 8.dp
    val innerPadding = if (style.segmentedPadding) 8.dp else 0.dp
    Column(
        modifier = modifier
            .then(if (style.clipShape) Modifier.clip(MaterialTheme.shapes.medium) else Modifier)
            .background(background)
            .padding(outerPadding)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(innerPadding)
        ) {
            // Only the icon and the title content take foreground as their content colour.
            // expandedContent lies outside this provider and keeps the surrounding colour.
            CompositionLocalProvider(LocalContentColor provides foreground) {
                val icon = if (expanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown
                if (style.iconPlacement == MyExpandableTitle.IconPlacement.Left)
                    Icon(imageVector = icon, contentDescription = null)
                // weight(1f) gives the content all remaining width, which pushes the icon to the
                // far edge on whichever side it is placed.
                Box(modifier = Modifier.weight(1f)) { content() }
                if (style.iconPlacement == MyExpandableTitle.IconPlacement.Right)
                    Icon(imageVector = icon, contentDescription = null)
            }
        }
        // When collapsed, expandedContent is not composed at all, so anything it remembers is
        // dropped on closing.
        if (expanded)
            Box(modifier = Modifier.padding(innerPadding)) { expandedContent() }
    }
}
