/*
 * Renders the purchase-option picker on a product detail screen: one radio row for each selling
 * plan group, a plan dropdown under the selected group and, when the product allows it, a one-time
 * payment row. ProductSubscriptionSection reads the current SubscriptionState from the UI state
 * and passes it down. Every tap produces a new SubscriptionState that goes back up through a
 * callback, and nothing here stores the selection, so the caller must feed the chosen state back
 * in through ProductDetailUiState. The only local state is whether the dropdown menu is open.
 */
package app.norsanor.productdetail.subscriptions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.norsanor.common.components.DashedDivider
import app.norsanor.domain.model.shopify.Product
import app.norsanor.productdetail.ProductDetailUiState
import app.norsanor.resources.R

/**
 * Stateless entry point that reports each selection through subscriptionStateChanged and draws the
 * groups, then the optional one-time row, inside one rounded gray card.
 */
@Composable
fun ProductSubscriptionSection(
    state: ProductDetailUiState,
    subscriptionStateChanged: (SubscriptionState) -> Unit,
    modifier: Modifier = Modifier
) {
    // Padding comes before background, so the gray card is inset 16dp on every side rather than
    // filling the padded area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(
                color = Color(0xFFF0F2F5),
                shape = RoundedCornerShape(16.dp)
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {

        // Read once and shared by both sections, so the group rows and the one-time row agree on
        // which option is selected.
        val subscriptionState = state.subscriptionState
        // Group rows come from state.sellingPlanGroups, not from the product, so they are drawn
        // even while state.product is null.
        SubscriptionSection(
            sellingPlanGroups = state.sellingPlanGroups,
            subscriptionState = subscriptionState,
            sellingGroupSelected = subscriptionStateChanged
        )

        // With no product loaded, the one-time row is hidden, because it depends on
        // requiresSellingPlan.
        state.product?.let { product ->

            if (!product.requiresSellingPlan) {
                // The 5f argument is passed positionally to DashedDivider, so its meaning depends
                // on that function's parameter order.
                DashedDivider(
                    color = Color(0xFF4A5568),
                    modifier = Modifier.padding(horizontal = 40.dp, vertical = 8.dp),
                    5f
                )

                // The zero-argument callback is adapted here, so tapping this row always reports
                // SubscriptionState.OneTimePayment.
                OneTimePaymentSection(
                    subscriptionState = subscriptionState,
                    sellingGroupSelected = {
                        subscriptionStateChanged.invoke(SubscriptionState.OneTimePayment)
                    }
                )
            }
        }
    }
}

/**
 * The radio button is the only tap target; tapping the label text does nothing.
 */
@Composable
fun OneTimePaymentSection(
    subscriptionState: SubscriptionState,
    sellingGroupSelected: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .padding(start = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Selected only when the current state is the OneTimePayment instance; any
        // SubscriptionGroup state leaves it off.
        RadioButton(
            selected = subscriptionState is SubscriptionState.OneTimePayment,
            onClick = sellingGroupSelected,
            colors = RadioButtonDefaults.colors(
                selectedColor = Color(0xFFFF9400),
                unselectedColor = Color(0xFFA6B7D4)
            )
        )

        Text(
            text = stringResource(R.string.one_time_payment),
            style = TextStyle(
                color = Color(0xFF1A202C),
                fontSize = 14.sp,
                fontWeight = FontWeight(600)
            ),
        )
    }
}

/**
 * A group's selection is tracked by its list position, so reordering sellingPlanGroups between
 * recompositions moves the selection to a different group.
 */
@Composable
fun SubscriptionSection(
    sellingPlanGroups: List<Product.SellingPlanGroup>,
    subscriptionState: SubscriptionState,
    sellingGroupSelected: (SubscriptionState.SubscriptionGroup) -> Unit,
    modifier: Modifier = Modifier
) {

    // Each group gets its own Column, and the caller's modifier is applied to each of these
    // Columns rather than once around all of them.
    sellingPlanGroups.forEachIndexed { index, sellingPlanGroup ->

        val isSelected = subscriptionState is SubscriptionState.SubscriptionGroup &&
                subscriptionState.sellingGroupId == index
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Choosing a group picks its first plan as the default. For example, tapping
                // "Weekly" in the preview reports SubscriptionGroup(0, "1", "Once in a week").
                RadioButton(
                    selected = isSelected,
                    onClick = {
                        sellingGroupSelected.invoke(
                            SubscriptionState.SubscriptionGroup(
                                index,
                                sellingPlanGroup.sellingPlans.first().id,
                                sellingPlanGroup.sellingPlans.first().name
                            )
                        )
                    },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = Color(0xFFFF9400),
                        unselectedColor = Color(0xFFA6B7D4)
                    )
                )
                Text(
                    text = sellingPlanGroup.name,
                    style = TextStyle(
                        color = Color(0xFF1A202C),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(600)
                    ),
                )
            }

            // The dropdown shows only under the selected group. The smart cast from isSelected is
            // what allows a SubscriptionGroup to be passed below.
            if (isSelected) {
                // The same group callback serves for changing plans, so a plan change arrives as a
                // new SubscriptionGroup with the same group index.
                SellingPlanDropDown(
                    sellingPlanGroup = sellingPlanGroup,
                    subscriptionState = subscriptionState,
                    sellingPlanSelected = sellingGroupSelected,
                    modifier = Modifier.padding(
                        top = 8.dp,
                        bottom = 8.dp
                    )
                )
            }
        }
    }
}

/**
 * Needed because ExposedDropdownMenuBox and menuAnchor are experimental Material 3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SellingPlanDropDown(
    sellingPlanGroup: Product.SellingPlanGroup,
    subscriptionState: SubscriptionState.SubscriptionGroup,
    sellingPlanSelected: (SubscriptionState.SubscriptionGroup) -> Unit,
    modifier: Modifier = Modifier
) {

    // Remembered per dropdown instance. When its group is deselected, the dropdown leaves
    // composition and reopens collapsed the next time.
    var expanded by remember { mutableStateOf(false) }

    // onExpandedChange ignores the value it receives and flips the flag itself, so each tap on the
    // anchor toggles the menu.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded },
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 40.dp)
    ) {

        // Read-only anchor: taps toggle the menu instead of focusing the field
        OutlinedTextField(
            value = subscriptionState.sellingPlanName,
            onValueChange = {},
            modifier = Modifier
                .menuAnchor()
                .fillMaxWidth()
                .padding(end = 16.dp)
                .focusProperties { canFocus = false },
            readOnly = true,
            trailingIcon = {
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowLeft,
                    contentDescription = null,
                    modifier = Modifier.rotate(
                        degrees = if (expanded) 90f else 270f
                    )
                )
            },
            maxLines = 1,
            minLines = 1,
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                disabledContainerColor = Color.White,
                focusedTrailingIconColor = Color(0xFF292D32),
                unfocusedTrailingIconColor = Color(0xFF292D32),
                disabledTrailingIconColor = Color(0xFF292D32)
            ),
            shape = RoundedCornerShape(12.dp)
        )

        // The menu is a member of the box's scope and is positioned against the field marked with
        // menuAnchor. Tapping outside it only closes it.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.background(color = Color.White),
        ) {
            // Lists every plan in the group, including the one already selected. Picking that plan
            // again still fires the callback with an equal state.
            sellingPlanGroup.sellingPlans.forEach { sellingPlan ->
                DropdownMenuItem(
                    modifier = Modifier.background(color = Color.White),
                    text = {
                        Text(
                            text = sellingPlan.name,
                            modifier = Modifier.padding(8.dp),
                            style = TextStyle(
                                color = Color.Black,
                                fontSize = 14.sp,
                                fontWeight = if (sellingPlan.name == subscriptionState.sellingPlanName) {
                                    // The current plan is matched by name, not by id, so any plan
                                    // whose name equals the selected name is drawn at weight 500.
                                    FontWeight(500)
                                } else {
                                    FontWeight(400)
                                },
                            ),
                        )
                    },
                    onClick = {
                        sellingPlanSelected.invoke(
                            SubscriptionState.SubscriptionGroup(
                                subscriptionState.sellingGroupId,
                                sellingPlan.id,
                                sellingPlan.name
                            )
                        )
                        expanded = false
                    }
                )
            }
        }
    }
}

/**
 * The preview starts with group 0 and plan "1" selected, so the dropdown is visible. The product
 * requires no selling plan, so the one-time row is drawn too.
 */
@Preview(showBackground = true)
@Composable
fun ProductSubscriptionSectionPreview() {
    // Only requiresSellingPlan affects this section; the product's own empty sellingPlanGroups is
    // ignored, because the groups come from the UI state.
    val product = Product(id = "1",
        title = "Product Title",
        handle = "product-title",
        description = "Product Description",
        images = emptyList(),
        priceMin = "10.0",
        priceMax = "20.0",
        compareAtPriceMin = "15.0",
        compareAtPriceMax = "25.0",
        variants = emptyList(),
        productType = "Product Type",
        vendor = "Vendor",
        medias = emptyList(),
        tags = emptyList(),
        onlineStoreUrl = "https://store.com/product-title",
        descriptionHtml = "Product Description",
        metaFields = emptyMap(),
        options = emptyList(),
        requiresSellingPlan = false,
        sellingPlanGroups = emptyList()
    )

    // Index 0 is "Weekly", and plan "Once in a week" is that group's first entry, so the dropdown
    // opens on it with that item at weight 500.
    val subscriptionState = SubscriptionState.SubscriptionGroup(0, "1", "Once in a week")
    // The "Monthly" plan reuses id "2". Selection and highlighting here go by index and name, so
    // the repeat does not change what is drawn.
    val sellingPlanGroups = listOf(
        Product.SellingPlanGroup(
            "Weekly",  listOf(
                Product.SellingPlanGroup.SellingPlan("1", "Once in a week", "Once in a week", false),
                Product.SellingPlanGroup.SellingPlan("2", "Twice in a week", "Twice in a week", false)
            )
        ),
        Product.SellingPlanGroup("Monthly", listOf(
            Product.SellingPlanGroup.SellingPlan("2", "Monthly Subscription", "Monthly", false)))
    )
    // The callback is empty and the state is a fixed value, so taps in the preview never change
    // the selection.
    ProductSubscriptionSection(ProductDetailUiState(
        product = product,
        subscriptionState = subscriptionState,
        sellingPlanGroups = sellingPlanGroups), {
    }, modifier = Modifier.fillMaxWidth())
}
