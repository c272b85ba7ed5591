/*
 * Supplies the body of the bottom sheet scaffold as a Function3<PaddingValues, Composer, Int,
 * Unit>. It hands navigation, slider and share callbacks, together with the UI and scaffold state,
 * to ProductDetailTopContent.
 */
package app.norsanor.productdetail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composer

import kotlin.Unit

private class BottomSheetProductDetailScaffoldContent(
    private val navigateUp: () -> Unit,
    private val uiState: ProductDetailUiState,
    private val scaffoldState: BottomSheetScaffoldState,
    private val openSlider: (Int) -> Unit,
    private val shareTapped: () -> Unit
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(
        it: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        // The scaffold's PaddingValues argument is not applied here. Each callback is wrapped in a
        // new lambda that calls the matching constructor function with the same arguments.
        ProductDetailTopContent(
            back = { navigateUp() },
            uiState = uiState,
            scaffoldState = scaffoldState,
            openSlider = { v -> openSlider(v) },
            shareTapped = { shareTapped() }
        )
    }
}
