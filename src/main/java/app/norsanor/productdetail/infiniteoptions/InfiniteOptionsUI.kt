/*
 * Draws one option item: a label with a red asterisk when the item is required, then an input
 * widget chosen by the item's type. Each widget reads its current value from optionsState under
 * the item's cart label and writes changes back through updateOption. A null cart label maps to an
 * empty key, which matches the key validation reads. Text and number fields store TextInput
 * entries and the other widgets store OptionValue entries, which are the two forms
 * validateVariantSelection checks. The error flow switches on error styling for required items.
 */
package app.norsanor.productdetail.infiniteoptions

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norsanor.domain.interactor.products.SelectedInfiniteOption
import app.norsanor.storelabcore.variantOptions.model.VariantOption
import app.norsanor.storelabcore.variantOptions.model.VariantOptionType

@Composable
fun VariantOption(
    state: InfiniteOptionsState,
    item: VariantOption.OptionItem,
    modifier: Modifier = Modifier
) {
    // Both flows are collected with lifecycle awareness, so each emission, such as a new Error
    // after validation, recomposes this item.
    val error by state.error.collectAsStateWithLifecycle()
    val selectedOptions by state.optionsState.collectAsStateWithLifecycle()

    // The label is drawn only when the type is set. An item with no type shows nothing, because
    // the when below falls through to its empty branch.
    item.optionType?.let {
        val label = buildAnnotatedString {
            append(item.label)
            if (item.required) {
                withStyle(SpanStyle(color = Color.Red)) {
                    append(" *")
                }
            }
        }
        Text(
            modifier = Modifier.padding(start = 16.dp),
            text = label,
            style = TextStyle(fontSize = 14.sp)
        )
    }

    when (item.optionType) {
        VariantOptionType.Radio -> {
            // The radio row is the only widget here that is given no error flag.
            RadioVariantsRow(
                optionValues = item.optionValues,
                value = (selectedOptions[item.cartLabel ?: ""] as? SelectedInfiniteOption.OptionValue)?.value,
                onSelected = { clickedValue ->
                    state.updateOption(
                        item.cartLabel ?: "",
                        SelectedInfiniteOption.OptionValue(clickedValue)
                    )
                }
            )
        }

        VariantOptionType.Swatch -> {
            // showPrompt is true for every required swatch while the last validation has failed,
            // not only for the item that failed first.
            SwatchesVariantsRow(
                optionValues = item.optionValues,
                currentSelectedOption = (selectedOptions[item.cartLabel ?: ""] as? SelectedInfiniteOption.OptionValue)?.value,
                onSelected = { clickedValue ->
                    state.updateOption(
                        item.cartLabel ?: "",
                        SelectedInfiniteOption.OptionValue(clickedValue)
                    )
                },
                showPrompt = error.showError && item.required
            )
        }

        VariantOptionType.DropDown -> {
            DropDownVariantsUI(
                optionValues = item.optionValues,
                value = (selectedOptions[item.cartLabel ?: ""] as? SelectedInfiniteOption.OptionValue)?.value,
                onSelected = { clickedValue ->
                    state.updateOption(
                        item.cartLabel ?: "",
                        SelectedInfiniteOption.OptionValue(clickedValue)
                    )
                },
                error = error.showError && item.required
            )
        }

        is VariantOptionType.TextInput -> {
            val textInput = item.optionType
            // The stored text comes first, then the type's default, then an empty string. For
            // example, with nothing stored and a default of "Blue", the field shows "Blue" until
            // the user types.
            val currentText =
                (selectedOptions[item.cartLabel ?: ""] as? SelectedInfiniteOption.TextInput)?.text
                    ?: textInput.defaultValue ?: ""
            // Runs once when the item enters composition and copies a non-blank default into the
            // state, because validation reads only the state map. Without this step, a required
            // field that displays its default would still count as missing. An entry that is
            // already stored is left unchanged.
            LaunchedEffect(Unit) {
                if (!textInput.defaultValue.isNullOrBlank() &&
                    selectedOptions[item.cartLabel ?: ""] !is SelectedInfiniteOption.TextInput
                ) {
                    state.updateOption(
                        item.cartLabel ?: "",
                        SelectedInfiniteOption.TextInput(textInput.defaultValue.toString())
                    )
                }
            }
            TextInputUI(
                text = currentText,
                error = error.showError && item.required,
                onTextChange = { newValue ->
                    state.updateOption(
                        item.cartLabel ?: "",
                        SelectedInfiniteOption.TextInput(newValue)
                    )
                },
                textInput = textInput,
                modifier = modifier
            )
        }

        is VariantOptionType.NumberInput -> {
            val numberInput = item.optionType
            // Numbers are kept as TextInput entries too, so validation applies the same blank
            // check to them as it does to text.
            val currentNumber =
                (selectedOptions[item.cartLabel ?: ""] as? SelectedInfiniteOption.TextInput)?.text
                    ?: numberInput.defaultValue ?: ""
            LaunchedEffect(Unit) {
                if (!numberInput.defaultValue.isNullOrBlank() &&
                    selectedOptions[item.cartLabel ?: ""] !is SelectedInfiniteOption.TextInput
                ) {
                    state.updateOption(
                        item.cartLabel ?: "",
                        SelectedInfiniteOption.TextInput(numberInput.defaultValue.toString())
                    )
                }
            }
            NumberInputUI(
                text = currentNumber,
                error = error.showError && item.required,
                onTextChange = { newValue ->
                    state.updateOption(
                        item.cartLabel ?: "",
                        SelectedInfiniteOption.TextInput(newValue)
                    )
                },
                numberInput = numberInput,
            )
        }

        else -> {}
    }
}
