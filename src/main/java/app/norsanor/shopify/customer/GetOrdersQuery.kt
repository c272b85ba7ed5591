/*
 * Defines a paged GraphQL query for the customer's orders, sorted newest processed first. Apollo
 * writes the cursor and count variables through the variables adapter, sends the operation text,
 * and parses the response through the response adapter into the nested data classes, which mirror
 * the selection set. To page through orders, pass the previous page's PageInfo.endCursor back as
 * cursor while hasNextPage is true. The companion's Data function builds fake responses from the
 * same selections, which is useful for tests.
 */
package app.norsanor.shopify.customer

import app.norsanor.shopify.customer.adapter.GetOrdersQuery_ResponseAdapter
import app.norsanor.shopify.customer.adapter.GetOrdersQuery_VariablesAdapter
import app.norsanor.shopify.customer.selections.GetOrdersQuerySelections
import app.norsanor.shopify.customer.type.CurrencyCode
import app.norsanor.shopify.customer.type.FulfillmentStatus
import app.norsanor.shopify.customer.type.OrderCancelReason
import app.norsanor.shopify.customer.type.QueryRoot
import app.norsanor.shopify.customer.type.QueryRootBuilder
import app.norsanor.shopify.customer.type.__CustomScalarAdapters
import app.norsanor.shopify.customer.type.__Schema
import app.norsanor.shopify.customer.type.buildQueryRoot

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DefaultFakeResolver
import com.apollographql.apollo3.api.FakeResolver
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.buildData
import com.apollographql.apollo3.api.GlobalBuilder
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Because cursor defaults to Optional.Absent, the first request can leave out `after`. The
 * required count becomes `first`, so count = 20 asks for at most 20 orders per page.
 */
data class GetOrdersQuery(
    val cursor: Optional<String?> = Optional.Absent,
    val count: Int,
) : Query<GetOrdersQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Apollo treats an Absent cursor as not set, unlike Present(null), which is an explicit null.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        GetOrdersQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = GetOrdersQuery_ResponseAdapter.Data.obj()

    /**
     * The selection tree here starts at QueryRoot and is the same one buildData uses in the
     * companion.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = QueryRoot.type
    ).selections(selections =
      GetOrdersQuerySelections.__root
    ).build()

    data class Data(
      val customer: Customer,
    ) : Query.Data

    data class Customer(
      val orders: Orders,
    )

    data class Orders(
      val pageInfo: PageInfo,
      val nodes: List<Node>,
    )

    data class PageInfo(
      val hasNextPage: Boolean,
      val endCursor: String?,
    )

    /**
     * processedAt, cancelledAt, statusPageUrl and each amount are typed Any, so callers have to
     * cast or convert them before use.
     */
    data class Node(
      val id: String,
      val number: Int,
      val processedAt: Any,
      val totalPrice: TotalPrice,
      val totalShipping: TotalShipping,
      val subtotal: Subtotal?,
      val totalTax: TotalTax?,
      val cancelReason: OrderCancelReason?,
      val cancelledAt: Any?,
      val statusPageUrl: Any,
      val email: String?,
      val fulfillments: Fulfillments,
      val lineItems: LineItems,
    )

    data class TotalPrice(
      val amount: Any,
      val currencyCode: CurrencyCode,
    )

    data class TotalShipping(
      val amount: Any,
      val currencyCode: CurrencyCode,
    )

    data class Subtotal(
      val amount: Any,
      val currencyCode: CurrencyCode,
    )

    data class TotalTax(
      val amount: Any,
      val currencyCode: CurrencyCode,
    )

    /**
     * The document requests fulfillments with first: 1, so nodes holds at most one status.
     */
    data class Fulfillments(
      val nodes: List<Node1>,
    )

    data class Node1(
      val status: FulfillmentStatus?,
    )

    /**
     * The document requests lineItems with first: 250, so orders with more line items return only
     * the first 250 product ids.
     */
    data class LineItems(
      val nodes: List<Node2>,
    )

    data class Node2(
      val productId: String?,
    )

    companion object {
      const val OPERATION_ID: String =
          "e61e149a4e35f27685c64ba69c73dedcc8f4612e2e2ca003de7fbeef73dec633"

      /**
       * The document sorts by PROCESSED_AT with reverse: true, which gives newest first. The
       * adapters parse exactly these fields, so any edit here must match them.
       */
      val OPERATION_DOCUMENT: String =
          "query GetOrders(${'$'}cursor: String, ${'$'}count: Int!) { customer { orders(first: ${'$'}count, after: ${'$'}cursor, sortKey: PROCESSED_AT, reverse: true) { pageInfo { hasNextPage endCursor } nodes { id number processedAt totalPrice { amount currencyCode } totalShipping { amount currencyCode } subtotal { amount currencyCode } totalTax { amount currencyCode } cancelReason cancelledAt statusPageUrl email fulfillments(first: 1) { nodes { status } } lineItems(first: 250) { nodes { productId } } } } } }"

      const val OPERATION_NAME: String = "GetOrders"

      /**
       * The builder block sets chosen fields on a QueryRoot builder, and the resolver fills every
       * field the block leaves unset using the schema.
       */
      fun Data(
        resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
        block: QueryRootBuilder.() -> Unit = {},
      ): app.norsanor.shopify.customer.GetOrdersQuery.Data = buildData(
        GetOrdersQuery_ResponseAdapter.Data,
        GetOrdersQuerySelections.__root,
        "QueryRoot",
        GlobalBuilder.buildQueryRoot(block),
        resolver,
        __CustomScalarAdapters)
    }
}
