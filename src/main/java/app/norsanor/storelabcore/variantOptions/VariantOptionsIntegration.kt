package app.norsanor.storelabcore.variantOptions

import app.norsanor.storelabcore.variantOptions.model.VariantOption
import app.norsanor.storelabcore.variantOptions.model.VariantOptionsResult
import app.norsanor.storelabcore.variantOptions.model.VariantsRequest

/**
 * Custom product options: [loadOptions] fetches every option set of the store, and
 * [getOptionsForProduct] keeps those whose rules match one product.
 */
abstract class VariantOptionsIntegration {
    abstract suspend fun loadOptions(): VariantOptionsResult

    abstract fun getOptionsForProduct(
        variantRequest: VariantsRequest,
        variantOptions: List<VariantOption>
    ): List<VariantOption>
}
