package app.norsanor.domain.interactor.products

import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.domain.repository.ProductRepository
import app.norsanor.domain.util.ObservableLoadingCounter
import app.norsanor.domain.util.UiMessage
import app.norsanor.domain.util.UiMessageManager

import javax.inject.Inject

/**
 * This UseCase allows to set certain selected options to find the variant. It also give the possibility to
 * counter the loading and to give feedbacks by the UiMessageManager if you don't want to handle the response yourself.
 */
class GetVariantBySelectedOptions @Inject constructor(
    private val productRepository: ProductRepository
) {
    suspend operator fun invoke(
        productId: String,
        options: List<ProductVariant.SelectedOption>,
        uiMessageManager: UiMessageManager? = null,
        counter: ObservableLoadingCounter? = null
    ): ProductVariant? {
        // The loader is released before the response is inspected, so the count is back to even by
        // the time any message is emitted.
        counter?.addLoader()
        val response = productRepository.getVariantBySelectedOptions(productId, options)
        counter?.removeLoader()
        return when (response) {
            is Resource.Error -> {
                // An error without a message still surfaces fallback text. Without a manager the
                // error is silent and null is the only signal.
                uiMessageManager?.emitMessage(UiMessage(response.message ?: "Failed to get variant by selected options"))
                null
            }
            is Resource.Success -> response.data
        }
    }
}
