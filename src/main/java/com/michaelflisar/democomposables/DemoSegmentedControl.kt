/*
 * Renders a row of outlined buttons that works as a single-choice segmented control. The generic
 * overload turns any items into their toString labels and a selected index, then delegates to the
 * string overload. Its callback writes the chosen item back into the caller's MutableState. The
 * string overload keeps its own remembered selected index and rounds only the outer corners of the
 * row. It overlaps neighbouring buttons and derives background, border and text colors from the
 * selection through a transition helper.
 */
package com.michaelflisar.democomposables

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.rememberTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

@Composable
fun <T> DemoSegmentedControl(
    modifier: Modifier = Modifier,
    items: List<T>,
    state: MutableState<T>,
    useFixedWidth: Boolean = false,
    itemWidth: Dp = 120.dp,
    shape: CornerBasedShape = MaterialTheme.shapes.medium,
    color: Color = MaterialTheme.colorScheme.primary,
    colorOnColor: Color = MaterialTheme.colorScheme.onPrimary
) {
    val strItems = items.map { it.toString() }
    // indexOf yields -1 when state.value is not in items, so no segment starts highlighted.
    val selectedIndex = items.indexOf(state.value)
    // The callback maps the clicked position back to the original item, which works because map
    // keeps order and strItems shares indices with items.
    DemoSegmentedControl(
        modifier = modifier,
        items = strItems,
        selectedIndex = selectedIndex,
        useFixedWidth = useFixedWidth,
        itemWidth = itemWidth,
        shape = shape,
        color = color,
        colorOnColor = colorOnColor,
        onItemSelection = { index -> state.value = items[index]}
    )
}

@Composable
fun DemoSegmentedControl(
    modifier: Modifier = Modifier,
    items: List<String>,
    selectedIndex: Int = 0,
    useFixedWidth: Boolean = false,
    itemWidth: Dp = 120.dp,
    shape: CornerBasedShape = MaterialTheme.shapes.medium,
    color: Color = MaterialTheme.colorScheme.primary,
    colorOnColor: Color = MaterialTheme.colorScheme.onPrimary,
    onItemSelection: (index: Int) -> Unit,
) {
    // This holder is seeded from selectedIndex only on first composition, and after that only
    // clicks change it. Every segment reads this one holder.
    val selectedIndexState = remember { mutableIntStateOf(selectedIndex) }
    val zeroCorner = CornerSize(0)

    Row(modifier = modifier) {
        items.forEachIndexed { index, item ->

            val keepCornersStart = index == 0
            val keepCornersEnd = index == items.size - 1
            // With three items, index 0 keeps topStart and bottomStart, index 2 keeps topEnd and
            // bottomEnd, and index 1 gets square corners. A single item keeps the whole shape.
            val shapeOfIndex = when {
                keepCornersStart && keepCornersEnd -> shape
                keepCornersStart -> shape.copy(topEnd = zeroCorner, bottomEnd = zeroCorner)
                keepCornersEnd -> shape.copy(topStart = zeroCorner, bottomStart = zeroCorner)
                else -> shape.copy(all = zeroCorner)
            }

            // The transition's state is the shared selection holder itself, so each color lambda
            // reads the current selected index through it.value.
            val transitionState = remember {
                MutableTransitionState(selectedIndexState).apply {
                    targetState = selectedIndexState
                }
            }
            val transition = rememberTransition(transitionState, label = "transition")
            // A selected segment is filled with color, has a full-color border and shows
            // colorOnColor text. Other segments stay transparent, with the border at 75% and the
            // text at 90% alpha of color.
            val colorBackground by transition.animateColorTween(label = "background") {
                if (it.value == index) color else Color.Transparent
            }
            val colorBorder by transition.animateColorTween(label = "border") {
                if (it.value == index) color else color.copy(alpha = 0.75f)
            }
            val colorForeground by transition.animateColorTween(label = "foreground") {
                if (it.value == index) colorOnColor else color.copy(alpha = 0.9f)
            }

            // onClick updates the local index before reporting it, so highlighting does not depend
            // on the caller. Shifting each button left by index dp (index 3 moves -3 dp) overlaps
            // the 1 dp borders of neighbours. zIndex 1 then draws the selected segment on top, so
            // its stronger border is not covered.
            OutlinedButton(
                onClick = {
                    selectedIndexState.intValue = index
                    onItemSelection(selectedIndexState.intValue)
                          },
                modifier = Modifier
                    .then(if (useFixedWidth) Modifier.width(itemWidth) else Modifier.wrapContentSize())
                    .offset(x = (-1 * index).dp, y = 0.dp)
                    .zIndex(if (selectedIndexState.intValue == index) 1f else 0f),
                shape = shapeOfIndex,
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = colorBackground
                ),
                border = BorderStroke(1.dp, colorBorder),
            ) {
                Text(
                    text = item,
                    color = colorForeground,
                    fontWeight = FontWeight.Normal
                )
            }
        }
    }
}

/**
 * Wraps Transition.animateColor with a default tween spec, so all three color calls share the same
 * spec.
 */
@Composable
private fun <S>  Transition<S>.animateColorTween(label: String, targetValueByState: @Composable (S) -> Color): State<Color> = animateColor(
    transitionSpec = { tween() },
    label = label,
    targetValueByState = targetValueByState
)
