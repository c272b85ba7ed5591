/*
 * Renders one cart line as a tappable card: the product image on the left and, beside it, prices,
 * a quantity picker, the title, stock, attribute and selling-plan notes, and variant pickers.
 * CartItem builds the card and hands the product and both callbacks down to MetaSection, which
 * lays out the text and picks how the variant dropdowns are grouped. SingleVariant and
 * DoubleVariants only wrap VariantDropDown. No state is kept here; quantity and variant changes go
 * straight out through the callbacks to the caller.
 */
package app.norsanor.cart.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import app.norsanor.common.components.CustomImage
import app.norsanor.common.mapper.cornerRadius
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.common.utils.toContentScale
import app.norsanor.domain.model.shopify.Attribute
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.storelabcore.Platform
import app.norsanor.resources.R

/**
 * Tapping anywhere on the row calls onClick. Quantity changes reach updateCartQuantity as line id,
 * new quantity and the line's attributes. Variant picks reach updateVariant as one selected
 * option.
 */
@Composable
fun CartItem(
    item: CartProduct,
    platform: Platform?,
    onClick: () -> Unit,
    updateCartQuantity: (String, Int, List<Attribute>) -> Unit,
    updateVariant: (ProductVariant.SelectedOption) -> Unit,
    modifier: Modifier = Modifier
) {
    // Read once from the composition local, so the card and image corners use the same radius from
    // the current theme.
    val design = LocalNorsaNorDesign.current

    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(cornerRadius(design.theme)),
        shadowElevation = 4.dp,
        border = BorderStroke(.1.dp, Color.LightGray)
    ) {
        Row(
            modifier = Modifier
                .clickable(onClick = onClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Uses the product image scale from the design when it is set and converts; otherwise
            // it falls back to Crop. Height may vary between 160 and 200 dp, but the width stays
            // at 110 dp.
            CustomImage(
                imageUrl = item.image,
                contentDescription = null,
                modifier = Modifier
                    .heightIn(min = 160.dp, max = 200.dp)
                    .width(110.dp),
                contentScale = design.images?.product?.scale?.toContentScale()
                    ?: ContentScale.Crop,
                shape = RoundedCornerShape(cornerRadius(design.theme)),

                )
            MetaSection(
                product = item,
                platform = platform,
                updateCartQuantity = updateCartQuantity,
                updateVariant = updateVariant
            )
        }
    }
}

/**
 * Stacks the item details in one column. Variant dropdowns are placed in a bottom-aligned inner
 * column.
 */
@Composable
private fun MetaSection(
    product: CartProduct,
    platform: Platform?,
    updateCartQuantity: (String, Int, List<Attribute>) -> Unit,
    updateVariant: (ProductVariant.SelectedOption) -> Unit
) {
    Column(
        modifier = Modifier.padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = product.price.getCurrencyAmount(),
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.titleMedium
            )

            // The old price appears only when it is strictly higher than the current one; both
            // amounts are compared as doubles. For example, 30.00 against 25.00 shows a
            // struck-through 30.00, while 25.00 against 25.00 shows nothing.
            product.compareAtPrice?.let { compareAtPrice ->
                if (compareAtPrice.amount.toDouble() > product.price.amount.toDouble()) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = compareAtPrice.getCurrencyAmount(),
                        color = Color.Gray,
                        fontWeight = FontWeight.ExtraBold,
                        textDecoration = TextDecoration.LineThrough,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.titleSmall
                    )
                }
            }
            // This weighted spacer takes all leftover width, which pushes the quantity dropdown to
            // the right end of the price row.
            Spacer(modifier = Modifier.weight(1f))
            // Adapts the single-int callback by adding this line's id and its current attributes,
            // so the caller gets everything needed to update this exact line.
            QuantityDropdown(
                product = product,
                quantityDidChange = {
                    updateCartQuantity(product.lineId, it, product.attributes)
                },
            )

        }
        Text(
            modifier = Modifier,
            text = product.productTitle,
            style = MaterialTheme.typography.titleMedium
        )
        // The warning shows for any count below 5, including zero or negative values. For example,
        // 4 shows it and 5 does not. The count is also passed as the format argument to the string
        // resource.
        if (product.quantityAvailable < 5) {
            Text(
                text = stringResource(
                    R.string.only_number_left,
                    product.quantityAvailable
                ),
                modifier = Modifier
                    .padding(vertical = 4.dp),
                style = TextStyle(
                    color = Color.Red,
                    fontWeight = FontWeight.Bold
                )
            )
        }
        // Each attribute becomes its own line in the form "key: value". An empty list adds no
        // lines.
        product.attributes.forEach {
            Text(
                text = "${it.key}: ${it.value}",
                style = MaterialTheme.typography.titleSmall
            )
        }
        // Shown only when a selling plan name is present. The padding before the background spaces
        // the pill from its neighbours, and the padding after it sets the space between the text
        // and the rounded fill.
        product.sellingPlanName?.let {
            Text(
                text = it,
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .background(color = Color(0xFF2D3748), shape = RoundedCornerShape(16.dp))
                    .padding(8.dp),
                color = Color.White,
                style = MaterialTheme.typography.bodySmall
            )
        }
        Column(
            modifier = Modifier
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // Options are grouped two per row where possible. One option gets a full-width
            // dropdown; three options give a pair and then a single; four give two pairs. With
            // zero options, or more than four, no variant picker is shown.
            when (product.options.size) {
                1 -> {
                    SingleVariant(
                        option = product.options[0],
                        selectedOptions = product.selectedOptions,
                        updateVariant = updateVariant
                    )
                }

                2 -> {
                    DoubleVariants(
                        options = listOf(product.options[0], product.options[1]),
                        selectedOptions = product.selectedOptions,
                        updateVariant = updateVariant
                    )
                }

                3 -> {
                    DoubleVariants(
                        options = listOf(product.options[0], product.options[1]),
                        selectedOptions = product.selectedOptions,
                        updateVariant = updateVariant
                    )
                    SingleVariant(
                        option = product.options[2],
                        selectedOptions = product.selectedOptions,
                        updateVariant = updateVariant
                    )
                }

                4 -> {
                    DoubleVariants(
                        options = listOf(product.options[0], product.options[1]),
                        selectedOptions = product.selectedOptions,
                        updateVariant = updateVariant
                    )
                    DoubleVariants(
                        options = listOf(product.options[2], product.options[3]),
                        selectedOptions = product.selectedOptions,
                        updateVariant = updateVariant
                    )
                }

            }

        }
    }
}


/**
 * Gives one option its own full-width dropdown, with the same selected options and callback as the
 * paired layout.
 */
@Composable
private fun SingleVariant(
    option: Product.Option,
    selectedOptions: List<ProductVariant.SelectedOption>,
    updateVariant: (ProductVariant.SelectedOption) -> Unit
) {
    VariantDropDown(
        options = option,
        selectedOptions = selectedOptions,
        updateVariant = updateVariant
    )

}

/**
 * Reads only options[0] and options[1], so callers must pass at least two.
 */
@Composable
private fun DoubleVariants(
    options: List<Product.Option>,
    selectedOptions: List<ProductVariant.SelectedOption>,
    updateVariant: (ProductVariant.SelectedOption) -> Unit
) {
    // IntrinsicSize.Max sets the row to the taller dropdown's height, so the divider's
    // fillMaxHeight matches it instead of collapsing.
    Row(
        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Equal weights split the width evenly between the two dropdowns, less the divider.
        Box(
            modifier = Modifier
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            VariantDropDown(
                options = options[0],
                selectedOptions = selectedOptions,
                updateVariant = updateVariant
            )
        }

        // The modifier order matters: padding comes before width and background, so the space is 9
        // dp wide (4 + 1 + 4) but only the middle 1 dp is painted. The line is also inset 2 dp
        // from the top and bottom.
        Spacer(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 4.dp, vertical = 2.dp)
                .width(1.dp)
                .background(color = Color.LightGray)
        )

        Box(
            modifier = Modifier
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            VariantDropDown(
                options = options[1],
                selectedOptions = selectedOptions,
                updateVariant = updateVariant
            )
        }
    }

}
