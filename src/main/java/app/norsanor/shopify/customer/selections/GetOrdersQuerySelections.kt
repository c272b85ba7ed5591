/*
 * Describes the selection tree of the paged orders query: the customer's orders, each with totals,
 * status fields, one fulfillment status and the product ids of its line items. Selections are
 * built bottom-up, from the money and node subtrees to __orders, __customer and the public __root.
 * This order matters because the object's properties initialise in textual order, and a list must
 * exist before a later one references it. Only orders.after and orders.first take variables
 * (cursor and count); every other argument is fixed here.
 */
package app.norsanor.shopify.customer.selections

import app.norsanor.shopify.customer.type.CurrencyCode
import app.norsanor.shopify.customer.type.Customer
import app.norsanor.shopify.customer.type.DateTime
import app.norsanor.shopify.customer.type.Decimal
import app.norsanor.shopify.customer.type.Fulfillment
import app.norsanor.shopify.customer.type.FulfillmentConnection
import app.norsanor.shopify.customer.type.FulfillmentStatus
import app.norsanor.shopify.customer.type.GraphQLBoolean
import app.norsanor.shopify.customer.type.GraphQLID
import app.norsanor.shopify.customer.type.GraphQLInt
import app.norsanor.shopify.customer.type.GraphQLString
import app.norsanor.shopify.customer.type.LineItem
import app.norsanor.shopify.customer.type.LineItemConnection
import app.norsanor.shopify.customer.type.MoneyV2
import app.norsanor.shopify.customer.type.Order
import app.norsanor.shopify.customer.type.OrderCancelReason
import app.norsanor.shopify.customer.type.OrderConnection
import app.norsanor.shopify.customer.type.PageInfo
import app.norsanor.shopify.customer.type.URL

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

// Compiled selections

public object GetOrdersQuerySelections {
  /**
   * hasNextPage tells whether another page exists, and endCursor is the cursor that the after
   * argument takes to fetch that page.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "endCursor",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * The four money subselections are identical but kept as separate lists, one per field, so
   * changing the shape of one total means editing its own list.
   */
  private val __totalPrice: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "amount",
      type = Decimal.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "currencyCode",
      type = CurrencyCode.type.notNull()
    )
    .build()
  )

  private val __totalShipping: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "amount",
      type = Decimal.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "currencyCode",
      type = CurrencyCode.type.notNull()
    )
    .build()
  )

  private val __subtotal: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "amount",
      type = Decimal.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "currencyCode",
      type = CurrencyCode.type.notNull()
    )
    .build()
  )

  private val __totalTax: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "amount",
      type = Decimal.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "currencyCode",
      type = CurrencyCode.type.notNull()
    )
    .build()
  )

  /**
   * The numeric suffix separates this nodes subselection (fulfillments) from __nodes2 (line items)
   * and the unsuffixed __nodes (orders).
   */
  private val __nodes1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "status",
      type = FulfillmentStatus.type
    )
    .build()
  )

  /**
   * notNull().list().notNull() is a non-null list of non-null fulfillments. With first fixed at 1
   * in the order selection, at most one fulfillment status comes back per order.
   */
  private val __fulfillments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = Fulfillment.type.notNull().list().notNull()
    )
    .selections(__nodes1)
    .build()
  )

  /**
   * productId is nullable, so a line item may carry no product id.
   */
  private val __nodes2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "productId",
      type = GraphQLID.type
    )
    .build()
  )

  /**
   * lineItems is requested with first = 250, so an order with more items returns only the first
   * 250 product ids. No page info is selected here to fetch the rest.
   */
  private val __lineItems: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = LineItem.type.notNull().list().notNull()
    )
    .selections(__nodes2)
    .build()
  )

  /**
   * These are the per-order fields. totalPrice and totalShipping are selected as non-null money,
   * while subtotal, totalTax, cancelReason, cancelledAt and email are nullable.
   */
  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "number",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "processedAt",
      type = DateTime.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "totalPrice",
      type = MoneyV2.type.notNull()
    )
    .selections(__totalPrice)
    .build(),
    CompiledField.Builder(
      name = "totalShipping",
      type = MoneyV2.type.notNull()
    )
    .selections(__totalShipping)
    .build(),
    CompiledField.Builder(
      name = "subtotal",
      type = MoneyV2.type
    )
    .selections(__subtotal)
    .build(),
    CompiledField.Builder(
      name = "totalTax",
      type = MoneyV2.type
    )
    .selections(__totalTax)
    .build(),
    CompiledField.Builder(
      name = "cancelReason",
      type = OrderCancelReason.type
    )
    .build(),
    CompiledField.Builder(
      name = "cancelledAt",
      type = DateTime.type
    )
    .build(),
    CompiledField.Builder(
      name = "statusPageUrl",
      type = URL.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "email",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "fulfillments",
      type = FulfillmentConnection.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "first",
        value = 1
      ).build()
    ))
    .selections(__fulfillments)
    .build(),
    CompiledField.Builder(
      name = "lineItems",
      type = LineItemConnection.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "first",
        value = 250
      ).build()
    ))
    .selections(__lineItems)
    .build()
  )

  /**
   * Each page carries pageInfo and the order nodes; nodes may be empty but has no null entries.
   */
  private val __orders: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    )
    .selections(__pageInfo)
    .build(),
    CompiledField.Builder(
      name = "nodes",
      type = Order.type.notNull().list().notNull()
    )
    .selections(__nodes)
    .build()
  )

  /**
   * after = $cursor and first = $count come from operation variables, while reverse = true
   * reverses the PROCESSED_AT ordering so the newest orders come first. For example, count = 10
   * with no cursor gives the ten newest orders, and passing that page's endCursor as cursor gives
   * the next ten.
   */
  private val __customer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "orders",
      type = OrderConnection.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "after",
        value = CompiledVariable("cursor")
      ).build(),
      CompiledArgument.Builder(
        name = "first",
        value = CompiledVariable("count")
      ).build(),
      CompiledArgument.Builder(
        name = "reverse",
        value = true
      ).build(),
      CompiledArgument.Builder(
        name = "sortKey",
        value = "PROCESSED_AT"
      ).build()
    ))
    .selections(__orders)
    .build()
  )

  /**
   * This is the entry point: the non-null customer field, whose only selection is the paged orders
   * connection.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "customer",
      type = Customer.type.notNull()
    )
    .selections(__customer)
    .build()
  )
}
