/*
 * Builds the product filter screen: a top bar, a scrolling list of collapsible filter sections
 * with their options, and an apply button pinned to the bottom. State comes in from the view model
 * as three lifecycle-aware flows: the filter list, the selected values keyed by filter id, and the
 * currency symbol. User actions go back out through the model's callbacks (expand, select, slider
 * change, clear). Apart from the slider's in-progress drag position, nothing here keeps its own
 * selection state; every row works out whether it is checked from the selected-filters map on each
 * recomposition.
 */
package app.norsanor.headlockvintageclothingltd.presentation.collection.filters

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norsanor.common.components.CircularProgress
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.shopify.Filter
import app.norsanor.resources.R
import app.norsanor.storelabcore.filters.model.FilterOptionsType
import app.norsanor.storelabcore.filters.model.Filters

/**
 * Durations in milliseconds. COLLAPSE drives the screen's content-size animation and the option
 * shrink; EXPAND drives the arrow rotation and the option expand. The fades run alongside them,
 * with fade-in 50 ms longer than the expand.
 */
const val COLLAPSE_ANIMATION_DURATION = 300
const val EXPAND_ANIMATION_DURATION = 300
const val FADE_IN_ANIMATION_DURATION = 350
const val FADE_OUT_ANIMATION_DURATION = 300

@Composable
fun FilterScreen(
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier,
    model: FilterViewModel = hiltViewModel(),
) {
    // Selected filters are read from the model's use case rather than from a view model flow; they
    // map each filter id to its chosen option values.
    val selectedFilters by model.filtersUseCase.selectedFilters.collectAsStateWithLifecycle()
    val filters by model.filters.collectAsStateWithLifecycle()
    val currencySymbol by model.currencySymbol.collectAsStateWithLifecycle()
    Scaffold(
        topBar = {
            FilterTopAppBar(
                navigateUp = navigateUp,
                clearAllFilters = model::clearFilters,
            )
        },
    ) { padding ->
        if (filters.isEmpty()) {
            // An empty filter list is treated as still loading, so the content only appears once
            // at least one filter has arrived.
            CircularProgress(
                modifier = Modifier.fillMaxSize(),
            )
        } else {
            // The caller's modifier is applied only in the loaded branch. animateContentSize
            // smooths the overall height change when sections expand or collapse.
            FilterScreenContent(
                filters = filters,
                selectedFilters = selectedFilters,
                navigateUp = navigateUp,
                onCardArrowClick = model::onExpandClick,
                filterSelected = model::filterSelected,
                sliderValueChanged = model::sliderValueChanged,
                currencySymbol = currencySymbol,
                modifier = modifier
                    .animateContentSize(
                        animationSpec = tween(
                            COLLAPSE_ANIMATION_DURATION,
                            easing = LinearOutSlowInEasing,
                        ),
                    )
                    .fillMaxSize()
                    .padding(padding),
            )
        }
    }
}

/**
 * Each filter adds a header item, one lazy item per option and a divider. Options stay in the list
 * even when their section is collapsed; ExpandableContent animates them in and out.
 */
@Composable
private fun FilterScreenContent(
    filters: List<Filter>,
    selectedFilters: Map<String, Set<String>>,
    navigateUp: () -> Unit,
    onCardArrowClick: (index: Int, expanded: Boolean) -> Unit,
    filterSelected: (add: Boolean, filterId: String, value: String) -> Unit,
    sliderValueChanged: (filterId: String, value: ClosedFloatingPointRange<Float>) -> Unit,
    currencySymbol: String,
    modifier: Modifier = Modifier,
) {
    // Counts every selected value across all filters, e.g. {"color": {"red", "blue"}, "price":
    // {"20:150"}} gives 3. The count is formatted into the apply button's label.
    val selectedFiltersCount = selectedFilters.values.flatten().size
    Box(modifier = modifier) {
        // The bottom padding leaves a little space under the last item, because the button is
        // drawn over the list inside the same Box.
        LazyColumn(modifier = Modifier.fillMaxSize().padding(bottom = 12.dp)) {
            filters.forEachIndexed { filterIndex, filter ->
                item {
                    // The current isExpanded value is passed back with the index, so the model
                    // receives both which section was tapped and its state before the tap.
                    ExpandableCard(
                        title = filter.filterLabel,
                        onCardArrowClick = { onCardArrowClick(filterIndex, filter.isExpanded) },
                        expanded = filter.isExpanded,
                    )
                }
                // A filter with no entry in the selected map gets an empty set, so none of its
                // options appear selected.
                items(filter.filterOptions) { option ->
                    ExpandableContent(
                        filterId = filter.filterId,
                        filterOptionsType = filter.filterOptionsType,
                        filterItem = option,
                        selectedFilters = selectedFilters[filter.filterId] ?: emptySet(),
                        selected = filterSelected,
                        sliderValueChanged = sliderValueChanged,
                        currencySymbol = currencySymbol,
                        visible = filter.isExpanded,
                    )
                }
                item { Divider() }
            }
        }
        // Apply only navigates up. Selections were already sent to the model as they changed, so
        // nothing is committed here.
        Button(
            onClick = navigateUp,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(fraction = 0.90f),
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(contentColor = Color.White),
        ) {
            Text(
                text = stringResource(
                    id = R.string.apply_filters,
                    selectedFiltersCount,
                ),
                color = Color.White,
                style = TextStyle(fontWeight = FontWeight.Bold),
            )
        }
    }
}

@Composable
internal fun ExpandableCard(
    title: String,
    onCardArrowClick: () -> Unit,
    expanded: Boolean,
) {
    // The transition state is remembered once, starting at the first `expanded` value with its
    // target set to the opposite value.
    val transitionState = remember { MutableTransitionState(expanded).apply { targetState = !expanded } }
    val transition = updateTransition(transitionState, label = "transition")
    // The target angle comes from the `expanded` parameter captured in the lambda, not from the
    // state argument: expanded gives 0 degrees and collapsed gives 90, applied to the plus icon
    // over EXPAND_ANIMATION_DURATION.
    val arrowRotationDegree by transition.animateFloat(
        {
            tween(durationMillis = EXPAND_ANIMATION_DURATION)
        },
        label = "rotationDegreeTransition",
    ) {
        if (expanded) 0F else 90F
    }
    Box(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, end = 10.dp)
            .clickable { onCardArrowClick() },
    ) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Weights 7 to 1 give the title seven eighths of the row width and the icon the
                // remaining eighth.
                FilterTitle(title = title, modifier = Modifier.weight(7f))
                FilterIcon(
                    degrees = arrowRotationDegree,
                    onClick = onCardArrowClick,
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}

/**
 * Renders one option of a filter, either as a selectable text row or as a price range slider,
 * inside an AnimatedVisibility that follows the section's expanded flag.
 */
@Composable
internal fun ExpandableContent(
    filterId: String,
    filterOptionsType: FilterOptionsType,
    filterItem: Filters.Option,
    selectedFilters: Set<String>,
    selected: (add: Boolean, filterId: String, option: String) -> Unit,
    sliderValueChanged: (id: String, value: ClosedFloatingPointRange<Float>) -> Unit,
    currencySymbol: String,
    visible: Boolean = true,
) {
    val filterName = filterItem.optionLabel
    // The enter and exit specs are remembered, so the same instances are reused across
    // recompositions instead of being rebuilt each time.
    val enterFadeIn = remember {
        fadeIn(
            animationSpec =
            TweenSpec(
                durationMillis = FADE_IN_ANIMATION_DURATION,
                easing = FastOutLinearInEasing,
            ),
        )
    }
    val enterExpand = remember {
        expandVertically(
            animationSpec = tween(EXPAND_ANIMATION_DURATION),
        )
    }
    val exitFadeOut = remember {
        fadeOut(
            animationSpec =
            TweenSpec(
                durationMillis = FADE_OUT_ANIMATION_DURATION,
                easing = LinearOutSlowInEasing,
            ),
        )
    }
    val exitCollapse = remember {
        shrinkVertically(
            animationSpec = tween(COLLAPSE_ANIMATION_DURATION),
        )
    }
    // Enter combines the vertical expand with the fade-in, and exit combines the shrink with the
    // fade-out, so both effects play together.
    AnimatedVisibility(
        visible = visible,
        enter = enterExpand + enterFadeIn,
        exit = exitCollapse + exitFadeOut,
    ) {
        when (filterOptionsType) {
            FilterOptionsType.SELECT -> {
                // The remembered flag is overwritten from selectedFilters on every composition,
                // which keeps the map as the source of truth. A click sends the opposite of the
                // current flag as the add argument: if "red" is in the set, tapping calls
                // selected(false, filterId, "red").
                val isSelected = remember { mutableStateOf(false) }
                isSelected.value = selectedFilters.contains(filterItem.optionValue)
                Row(
                    modifier =
                    Modifier
                        .clickable(
                            onClick = {
                                selected(!isSelected.value, filterId, filterItem.optionValue)
                            },
                        )
                        .fillMaxWidth()
                        .padding(start = 32.dp, end = 32.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Shows the label followed by the option count, e.g. "Red (12)". Selection
                    // switches the weight from W400 to bold.
                    Text(
                        text = "$filterName (${filterItem.optionCount})",
                        modifier = Modifier.padding(8.dp),
                        textAlign = TextAlign.Center,
                        style = if (!isSelected.value) {
                            TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight.W400,
                            )
                        } else {
                            TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        },
                    )
                    // The check icon appears only for selected options; it has no content
                    // description.
                    if (isSelected.value) {
                        Icon(
                            imageVector = Icons.Default.Check,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                        )
                    }
                }
            }

            FilterOptionsType.SLIDER -> {
                // SLIDER Type
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 32.dp, end = 32.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The price filter holds at most one stored range, so only the first element
                    // of its selected set is passed in, or null when nothing is set.
                    PriceSlider(
                        filterId = filterId,
                        option = filterItem,
                        selectedRange = selectedFilters.firstOrNull(),
                        currencySymbol = currencySymbol,
                        valueChanged = sliderValueChanged,
                    )
                }
            }
        }
    }
}

/**
 * Draws a range slider over the option's from..to bounds and renders nothing at all if either
 * bound is null.
 */
@Composable
private fun PriceSlider(
    filterId: String,
    option: Filters.Option,
    selectedRange: String?,
    currencySymbol: String,
    valueChanged: (String, ClosedFloatingPointRange<Float>) -> Unit,
) {
    if (option.from != null && option.to != null) {
        // Remembered with no keys, so it starts at the full range from the first composition.
        // Later outside changes arrive only through the LaunchedEffect below.
        val sliderPosition = remember { mutableStateOf(option.from!!..option.to!!) }
        // The selected range is stored as "from:to"
        LaunchedEffect(selectedRange) {
            // A null selection, for example after the selected filters are cleared, snaps the
            // thumbs back to the full range.
            if (selectedRange == null) {
                sliderPosition.value = option.from!!..option.to!!
            }
            selectedRange?.let {
                val range = it.split(":")
                // Parses e.g. "20:150" into 20f..150f. A string with no ":" fails with an index
                // error, and a non-numeric part fails in toFloat.
                sliderPosition.value = range[0].toFloat()..range[1].toFloat()
            }
        }
        Column(modifier = Modifier.fillMaxWidth()) {
            // Drops the decimal part as text rather than rounding: with a "$" symbol, 20.0..149.99
            // is shown as "$20 - $149".
            Text(
                text = currencySymbol +
                    sliderPosition.value.start.toString().substringBefore(".") +
                    " - " +
                    currencySymbol +
                    sliderPosition.value.endInclusive.toString().substringBefore("."),
            )
            // Dragging updates only the local position. The model is told once, when the drag
            // finishes, so intermediate values are never sent.
            RangeSlider(
                value = sliderPosition.value,
                onValueChange = { range -> sliderPosition.value = range },
                valueRange = option.from!!..option.to!!,
                onValueChangeFinished = {
                    valueChanged(filterId, sliderPosition.value)
                },
                colors = SliderDefaults.colors(
                    thumbColor = NorsaNorTheme.colors.accentColor,
                    activeTrackColor = NorsaNorTheme.colors.accentColor,
                ),
            )
            // Reset moves back to the full option range and reports that full range to the model
            // straight away, instead of removing the entry.
            TextButton(
                onClick = {
                    sliderPosition.value = option.from!!..option.to!!
                    valueChanged(filterId, sliderPosition.value)
                },
                modifier = Modifier.align(Alignment.End),
            ) { Text(text = stringResource(R.string.reset_price_filter)) }
        }
    }
}

/**
 * Draws the plus icon as an 18 dp button, rotated by the angle animated in ExpandableCard.
 */
@Composable
private fun FilterIcon(
    degrees: Float,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        Icon(
            modifier =
            Modifier
                .rotate(degrees)
                .size(18.dp),
            imageVector = Icons.Default.Add,
            contentDescription = "Expandable Arrow",
        )
    }
}

/**
 * The start padding is added after the caller's modifier, so the row weight from ExpandableCard
 * still applies.
 */
@Composable
private fun FilterTitle(
    title: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = title,
        modifier = modifier.padding(start = 16.dp),
        textAlign = TextAlign.Start,
        style =
        TextStyle(
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
        ),
    )
}

/**
 * Top bar with a back arrow that calls navigateUp and a "clear all" action that calls the model's
 * clearFilters, on a transparent background so the screen shows through.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FilterTopAppBar(
    navigateUp: () -> Unit,
    clearAllFilters: () -> Unit,
) {
    CenterAlignedTopAppBar(
        title = { Text(text = stringResource(R.string.filter)) },
        navigationIcon = {
            IconButton(onClick = navigateUp) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = "Back",
                )
            }
        },
        actions = {
            TextButton(onClick = clearAllFilters) {
                Text(text = stringResource(R.string.clear_all))
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = Color.Transparent,
        ),
    )
}
