/*
 * Holds a selected option as either a VariantOption option value or a free text string.
 */
package app.norsanor.domain.interactor.products

import app.norsanor.storelabcore.variantOptions.model.VariantOption

sealed class SelectedInfiniteOption {
    data class OptionValue(val value: VariantOption.OptionItem.OptionValue) : SelectedInfiniteOption()
    data class TextInput(val text: String) : SelectedInfiniteOption()
}
