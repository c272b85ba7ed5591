package app.norsanor.productdetail.reviews

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import app.norsanor.core.Resource
import app.norsanor.domain.NorsaNorCoreManager
import app.norsanor.domain.interactor.products.AppendReviews
import app.norsanor.domain.repository.ProductRepository
import app.norsanor.headlockvintageclothingltd.AppTest
import app.norsanor.standin.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

@Config(qualifiers = "w360dp-h1000dp")
class ReviewsTest : AppTest() {

    @Test
    fun theReviewsRowOpensTheProductsReviews() {
        start("headlockvintageclothingltd://open?store=${StandInServer.CLIENT_ID_YOTPO}")
        waitFor("Free UK delivery", 60_000)
        waitUntil { runCatching { compose.onNodeWithTag("HomePageList").performScrollToNode(hasText("Washed Denim Trucker Jacket")) }.isSuccess }
        compose.onNodeWithText("Washed Denim Trucker Jacket").performClick()
        waitFor("Product reviews")
        compose.onNodeWithContentDescription("Drag handle").performTouchInput { swipeUp() }
        compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("Colour"))).performScrollToNode(hasText("Product reviews"))
        compose.onNodeWithText("Product reviews").performClick()
        waitFor("Exactly the wash I wanted, and the buttons are lovely.")
        waitFor("Soft denim, arrived quickly.")
    }

    @Test
    fun reviewsJoinEveryProductOfTheirSkuAndNoOther() = runBlocking {
        openStore(StandInServer.CLIENT_ID_YOTPO)
        val products = graph<ProductRepository>("provideProductsRepositoryProvider")
        val (jacket, bomber) = listOf(1001, 1003).map {
            (products.getProductById("gid://shopify/Product/$it", emptyMap()) as Resource.Success).data!!
        }
        val reviewed = AppendReviews(graph<NorsaNorCoreManager>("provideNorsaNorCoreManagerProvider"))(listOf(jacket, bomber, jacket))
        assertEquals(listOf("3", null, "3"), reviewed.map { it.review?.numberOfRatings })
    }
}
