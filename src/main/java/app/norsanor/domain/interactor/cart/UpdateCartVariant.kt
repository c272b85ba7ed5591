/*
 * Moves a cart line to another variant of the same product when one option changes. It builds the
 * line's option list with the new choice in place of any option of the same name. It then resolves
 * the matching variant through GetVariantBySelectedOptions, passing along the same counter and
 * message manager. Finally it asks the repository to point the line at that variant's id. The
 * updated cart is returned on success and null otherwise, and the stored cart count is left
 * untouched.
 */
package app.norsanor.domain.interactor.cart

import app.norsanor.core.Resource
import app.norsanor.domain.interactor.products.GetVariantBySelectedOptions
import app.norsanor.domain.model.shopify.Attribute
import app.norsanor.domain.model.shopify.Cart
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.domain.repository.CartRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.util.ObservableLoadingCounter
import app.norsanor.domain.util.UiMessage
import app.norsanor.domain.util.UiMessageManager
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class UpdateCartVariant @Inject constructor(
    private val getVariantBySelectedOptions: GetVariantBySelectedOptions,
    private val cartRepository: CartRepository,
    private val dataStoreManager: DataStoreManager
) {
    suspend operator fun invoke(
        cartProduct: CartProduct,
        selectedOption: ProductVariant.SelectedOption,
        attributes: List<Attribute> = listOf(),
        counter: ObservableLoadingCounter? = null,
        uiMessageManager: UiMessageManager? = null
    ): Cart? {
        counter?.addLoader()

        var resultCart: Cart? = null
        val cartId = dataStoreManager.cartId.first()

        // Working on a copy leaves cartProduct's own list unchanged. For example, [Size=M,
        // Color=Red] with Size=L becomes [Color=Red, Size=L], because the replacement is appended
        // at the end.
        val selectedOptions = cartProduct.selectedOptions.toMutableList()
        selectedOptions.removeIf { it.name == selectedOption.name }
        selectedOptions.add(selectedOption)

        val variant = getVariantBySelectedOptions(
            productId = cartProduct.productId,
            options = selectedOptions,
            uiMessageManager = uiMessageManager,
            counter = counter
        )

        // If no variant is found, or the variant has no id, the repository is not called and null
        // is returned.
        if (variant?.id != null) {
            val resource = cartRepository.updateProductVariant(
                cartId = cartId,
                lineId = cartProduct.lineId,
                variantId = variant.id!!,
                attributes = attributes
            )

            // On success the result is whatever cart the repository returned, which may itself be
            // null.
            when (resource) {
                is Resource.Success -> resultCart = resource.data
                is Resource.Error -> uiMessageManager?.emitMessage(UiMessage(resource.message!!))
            }
        }

        // This one removal matches the addLoader call on entry, whichever path was taken.
        counter?.removeLoader()
        return resultCart
    }
}
