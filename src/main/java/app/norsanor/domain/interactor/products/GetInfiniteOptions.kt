/*
 * Loads the full set of variant options from the integration, then narrows it to those matching
 * the given request. A missing integration, missing options or any thrown failure yields an empty
 * list, and failures are logged.
 */
package app.norsanor.domain.interactor.products

import app.norsanor.core.logToSentry
import app.norsanor.domain.NorsaNorCoreManager
import app.norsanor.storelabcore.variantOptions.model.VariantOption
import app.norsanor.storelabcore.variantOptions.model.VariantsRequest
import javax.inject.Inject

class GetInfiniteOptions @Inject constructor(
    private val norsaNorCore: NorsaNorCoreManager
) {
    suspend operator fun invoke(variantsRequest: VariantsRequest): List<VariantOption> {
        val integration = norsaNorCore.variantOptionsIntegration ?: return emptyList()
        return runCatching {
            val loadedOptions = integration.loadOptions()
            loadedOptions.variantOptions?.let { variantOptions ->
                integration.getOptionsForProduct(variantsRequest, variantOptions)
            }
        }.onFailure { throwable ->
            logToSentry(Exception(throwable.message))
        }.getOrNull() ?: emptyList()
    }
}
