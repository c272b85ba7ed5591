package app.norsanor.productdetail.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.shopify.ProductVariant

@Composable
fun ProductVariants(
    options: List<Product.Option>,
    selectedOptions: List<ProductVariant.SelectedOption>?,
    updateVariant: (name: String, value: String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each option gets a label and a row of values, in list order.
        options.forEach { option ->
            Text(
                text = option.name,
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp),
                style = TextStyle(fontSize = 14.sp)
            )

            // Each row receives only the selection of its own option, so equal values of other
            // options are not marked. A click reports the option name together with the chosen
            // value, so the caller can resolve the matching variant.
            RadioVariantsRow(
                options = option.values,
                selectedOptions = selectedOptions?.filter { it.name == option.name },
                updateVariant = { value ->
                    updateVariant(option.name, value)
                },
                modifier = Modifier
                    .padding(top = 8.dp, end = 16.dp)
            )
        }
    }
}
