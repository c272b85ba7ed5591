/*
 * Checks that reviews reach products in two ways, both for the store with client id
 * StandInServer.CLIENT_ID_YOTPO. First through the UI: the store opens from a deep link, and
 * tapping the jacket's reviews row must show a review text. Then at the domain level:
 * AppendReviews runs over products fetched from the repository.
 */
package app.norsanor.productdetail.reviews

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
        // The first wait covers loading the home screen and gets a 60-second limit; later waits
        // use waitFor's default.
        waitFor("Free UK delivery", 60_000)
        openJacketReviews()
        waitFor("Soft denim, arrived quickly.")
    }

    @Test
    fun reviewsJoinEveryProductOfTheirSkuAndNoOther() = runBlocking {
        openStore(StandInServer.CLIENT_ID_YOTPO)
        val products = graph<ProductRepository>("provideProductsRepositoryProvider")
        val (jacket, bomber) = listOf(1001, 1003).map {
            (products.getProductById("gid://shopify/Product/$it", emptyMap()) as Resource.Success).data!!
        }
        // The jacket is passed twice, so a repeated product must get the same review. The bomber
        // must get none. The expected counts are "3", null and "3", in input order.
        val reviewed = AppendReviews(graph<NorsaNorCoreManager>("provideNorsaNorCoreManagerProvider"))(listOf(jacket, bomber, jacket))
        assertEquals(listOf("3", null, "3"), reviewed.map { it.review?.numberOfRatings })
    }
}
