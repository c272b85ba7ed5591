/*
 * Holds the product sheet's option definitions, the user's choice for each option item keyed by
 * cart label, and the latest validation error, each exposed as a read-only StateFlow. The UI
 * records picks and typed text through updateOption. validateVariantSelection then checks the
 * recorded choices against the definitions and publishes an Error that tells the UI whether to
 * highlight fields and which row to scroll to.
 */
package app.norsanor.productdetail.infiniteoptions

import app.norsanor.domain.interactor.products.SelectedInfiniteOption
import app.norsanor.storelabcore.variantOptions.model.VariantOption
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.UUID

class InfiniteOptionsState {
    private val _options = MutableStateFlow<List<VariantOption>>(emptyList())
    val options = _options.asStateFlow()

    private val _optionsState = MutableStateFlow<Map<String, SelectedInfiniteOption>>(emptyMap())
    val optionsState = _optionsState.asStateFlow()

    private val _error = MutableStateFlow(Error())
    val error = _error.asStateFlow()

    internal fun updateOptions(options: List<VariantOption>) {
        this._options.value = options
    }

    /**
     * A new map is built instead of mutating the current one, so the StateFlow sees an unequal
     * value and emits. A repeated cart label replaces its earlier entry.
     */
    internal fun updateOption(cartLabel: String, selectedInfiniteOption: SelectedInfiniteOption) {
        val currentOptions = _optionsState.value.toMutableMap()
        currentOptions[cartLabel] = selectedInfiniteOption
        _optionsState.value = currentOptions
    }


    internal fun validateVariantSelection(): Boolean {
        // The item's row in the product sheet's list, where row 0 holds the variant picker and the
        // items of all options follow in order.
        var index = 0
        // The index rises for every item, required or not, before the check, so the first item is
        // row 1. For example, with one option of two items and another of one, a missing required
        // second item reports scrollToIndex 2.
        for (option in _options.value) {
            option.variantOptionItems.forEach { variantOptionItem ->
                index++
                if (variantOptionItem.required) {
                    val selectedOption = _optionsState.value[variantOptionItem.cartLabel.orEmpty()]
                    when (selectedOption) {
                        is SelectedInfiniteOption.OptionValue -> {
                            // OK
                        }

                        is SelectedInfiniteOption.TextInput -> {
                            if (selectedOption.text.isBlank()) {
                                // Validation stops at the first missing item.
                                _error.value = Error(showError = true, scrollToIndex = index)
                                return false
                            }
                        }

                        null -> {
                            _error.value = Error(showError = true, scrollToIndex = index)
                            return false
                        }
                    }
                }
            }
        }
        _error.value = Error()
        return true // Todos os campos obrigatórios foram preenchidos
    }

    /**
     * The random id makes each Error unequal to the one before it, so the StateFlow emits again
     * even when the same failure repeats.
     */
    data class Error(
        val showError: Boolean = false,
        val scrollToIndex: Int? = null,
        val id: Long = UUID.randomUUID().mostSignificantBits
    )
}
