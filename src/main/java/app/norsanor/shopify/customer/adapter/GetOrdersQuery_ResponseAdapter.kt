/*
 * Converts the JSON response of an orders query into nested GetOrdersQuery objects and writes them
 * back out, with one Adapter object for each object in the response tree. Reading starts at Data
 * and descends to Customer, then Orders, then the order Node list, and from each order into price
 * objects, fulfillments and line items. Each level hands off to the adapter below through obj(),
 * list() and nullable() wrappers. Every fromJson gathers fields into local nullable variables by
 * the index selectName returns against that adapter's RESPONSE_NAMES, then builds the model and
 * asserts required fields with !!. The adapters hold no mutable state, only constant name lists.
 */
package app.norsanor.shopify.customer.adapter

import app.norsanor.shopify.customer.GetOrdersQuery
import app.norsanor.shopify.customer.type.CurrencyCode
import app.norsanor.shopify.customer.type.FulfillmentStatus
import app.norsanor.shopify.customer.type.OrderCancelReason
import app.norsanor.shopify.customer.type.adapter.CurrencyCode_ResponseAdapter
import app.norsanor.shopify.customer.type.adapter.FulfillmentStatus_ResponseAdapter
import app.norsanor.shopify.customer.type.adapter.OrderCancelReason_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Groups the adapters as nested objects so they can refer to each other by short name; for
 * example, Node uses TotalPrice and Fulfillments directly.
 */
public object GetOrdersQuery_ResponseAdapter {
  /**
   * Reads and writes the customer object, whose only selected field is its orders connection.
   */
  public object Customer : Adapter<GetOrdersQuery.Customer> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrdersQuery.Customer {
      // Stays null until the "orders" key is read; if that key never appears, the !! below throws
      // NullPointerException rather than returning a partial customer.
      var _orders: GetOrdersQuery.Orders? = null
      while (true) {
        // selectName matches the next key against RESPONSE_NAMES and yields its index, so branch 0
        // means "orders"; any other result, including the end of the object, leaves the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested JSON object around Orders.fromJson, which is why the
          // inner adapters never call beginObject themselves.
          0 -> _orders = Orders.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Check for missing required field
      return GetOrdersQuery.Customer(
        orders = _orders!!
      )
    }

    /**
     * Writes only the field name and value; the enclosing braces come from the Customer.obj()
     * wrapper used in Data.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetOrdersQuery.Customer,
    ) {
      writer.name("orders")
      Orders.obj().toJson(writer, customScalarAdapters, value.orders)
    }

    /**
     * Positions in this list must match the when branches in fromJson; reordering it without
     * renumbering would store values in the wrong variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf("orders")
  }

  /**
   * Root of the response tree and the entry point from which every other adapter here is reached.
   */
  public object Data : Adapter<GetOrdersQuery.Data> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetOrdersQuery.Data {
      var _customer: GetOrdersQuery.Customer? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The model requires a customer, so the !! below throws if the "customer" key is absent.
          0 -> _customer = Customer.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Check for missing required field
      return GetOrdersQuery.Data(
        customer = _customer!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetOrdersQuery.Data,
    ) {
      writer.name("customer")
      Customer.obj().toJson(writer, customScalarAdapters, value.customer)
    }

    public val RESPONSE_NAMES: List<String> = listOf("customer")
  }

  /**
   * Reads the fulfillments connection of one order, keeping only its nodes list, with each element
   * decoded by Node1.
   */
  public object Fulfillments : Adapter<GetOrdersQuery.Fulfillments> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetOrdersQuery.Fulfillments {
      var _nodes: List<GetOrdersQuery.Node1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and applies Node1.obj() to each element, so an empty array
          // gives an empty list rather than null; only an absent key trips the !! below.
          0 -> _nodes = Node1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Check for missing required field
      return GetOrdersQuery.Fulfillments(
        nodes = _nodes!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetOrdersQuery.Fulfillments,
    ) {
      writer.name("nodes")
      // Writes the list back as a JSON array in element order.
      Node1.obj().list().toJson(
            writer,
            customScalarAdapters,
            value.nodes
          )
    }

    public val RESPONSE_NAMES: List<String> = listOf("nodes")
  }

  /**
   * Same shape as Fulfillments, but its list elements are line items decoded by Node2.
   */
  public object LineItems : Adapter<GetOrdersQuery.LineItems> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetOrdersQuery.LineItems {
      var _nodes: List<GetOrdersQuery.Node2>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _nodes = Node2.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Check for missing required field
      return GetOrdersQuery.LineItems(
        nodes = _nodes!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetOrdersQuery.LineItems,
    ) {
      writer.name("nodes")
      Node2.obj().list().toJson(
            writer,
            customScalarAdapters,
            value.nodes
          )
    }

    public val RESPONSE_NAMES: List<String> = listOf("nodes")
  }

  /**
   * Decodes one order with thirteen selected fields; subtotal, totalTax, cancelReason, cancelledAt
   * and email may be null, and the rest are asserted with !!.
   */
  public object Node : Adapter<GetOrdersQuery.Node> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetOrdersQuery.Node {
      // Locals start null so the loop can take keys in any order; for example, if "lineItems"
      // arrives before "id", index 12 is filled first and index 0 later.
      var _id: String? = null
      var _number: Int? = null
      var _processedAt: Any? = null
      var _totalPrice: GetOrdersQuery.TotalPrice? = null
      var _totalShipping: GetOrdersQuery.TotalShipping? = null
      var _subtotal: GetOrdersQuery.Subtotal? = null
      var _totalTax: GetOrdersQuery.TotalTax? = null
      var _cancelReason: OrderCancelReason? = null
      var _cancelledAt: Any? = null
      var _statusPageUrl: Any? = null
      var _email: String? = null
      var _fulfillments: GetOrdersQuery.Fulfillments? = null
      var _lineItems: GetOrdersQuery.LineItems? = null
      while (true) {
        // Indices map to RESPONSE_NAMES positions: 3 is "totalPrice", 7 is "cancelReason" and 12
        // is "lineItems".
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _number = IntAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter returns the raw JSON value (string, number, map, list or boolean) instead
          // of a typed date, so processedAt stays untyped in the model.
          2 -> _processedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> _totalPrice = TotalPrice.obj().fromJson(reader, customScalarAdapters)
          4 -> _totalShipping = TotalShipping.obj().fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into a Kotlin null instead of trying to open an object,
          // which lets subtotal stay null in the model.
          5 -> _subtotal = Subtotal.obj().nullable().fromJson(reader,
                customScalarAdapters)
          6 -> _totalTax = TotalTax.obj().nullable().fromJson(reader,
                customScalarAdapters)
          // The enum is decoded by the adapter from the type package; a JSON null here becomes a
          // null cancelReason, which the model keeps as is.
          7 -> _cancelReason =
              OrderCancelReason_ResponseAdapter.nullable().fromJson(reader,
                customScalarAdapters)
          // NullableAnyAdapter accepts a JSON null, so cancelledAt may stay null in the model.
          8 -> _cancelledAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          9 -> _statusPageUrl = AnyAdapter.fromJson(reader, customScalarAdapters)
          10 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> _fulfillments = Fulfillments.obj().fromJson(reader, customScalarAdapters)
          // When the loop ends, the constructor below asserts the eight required fields: id,
          // number, processedAt, totalPrice, totalShipping, statusPageUrl, fulfillments and
          // lineItems.
          12 -> _lineItems = LineItems.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Check for missing required field
      return GetOrdersQuery.Node(
        id = _id!!,
        number = _number!!,
        processedAt = _processedAt!!,
        totalPrice = _totalPrice!!,
        totalShipping = _totalShipping!!,
        subtotal = _subtotal,
        totalTax = _totalTax,
        cancelReason = _cancelReason,
        cancelledAt = _cancelledAt,
        statusPageUrl = _statusPageUrl!!,
        email = _email,
        fulfillments = _fulfillments!!,
        lineItems = _lineItems!!
      )
    }

    /**
     * Emits all thirteen keys in RESPONSE_NAMES order; nullable fields are written as JSON null
     * rather than left out, so a round trip keeps every key.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetOrdersQuery.Node,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("number")
      IntAdapter.toJson(writer, customScalarAdapters, value.number)
      writer.name("processedAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.processedAt)
      writer.name("totalPrice")
      TotalPrice.obj().toJson(writer, customScalarAdapters, value.totalPrice)
      writer.name("totalShipping")
      TotalShipping.obj().toJson(writer, customScalarAdapters, value.totalShipping)
      writer.name("subtotal")
      Subtotal.obj().nullable().toJson(writer, customScalarAdapters,
          value.subtotal)
      writer.name("totalTax")
      TotalTax.obj().nullable().toJson(writer, customScalarAdapters,
          value.totalTax)
      writer.name("cancelReason")
      OrderCancelReason_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.cancelReason)
      writer.name("cancelledAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.cancelledAt)
      writer.name("statusPageUrl")
      AnyAdapter.toJson(writer, customScalarAdapters, value.statusPageUrl)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("fulfillments")
      Fulfillments.obj().toJson(writer, customScalarAdapters, value.fulfillments)
      writer.name("lineItems")
      LineItems.obj().toJson(writer, customScalarAdapters, value.lineItems)
    }

    /**
     * Thirteen names at indices 0 to 12, matching the when branches above one for one.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "number", "processedAt", "totalPrice",
        "totalShipping", "subtotal", "totalTax", "cancelReason", "cancelledAt", "statusPageUrl",
        "email", "fulfillments", "lineItems")
  }

  /**
   * Decodes one fulfillment, of which only the status is selected.
   */
  public object Node1 : Adapter<GetOrdersQuery.Node1> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetOrdersQuery.Node1 {
      var _status: FulfillmentStatus? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // status goes through nullable(), so a fulfillment whose status is JSON null still
          // decodes.
          0 -> _status = FulfillmentStatus_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // There are no required fields here, hence no !!: an object with no "status" key yields
      // Node1(status = null).
      return GetOrdersQuery.Node1(
        status = _status
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetOrdersQuery.Node1,
    ) {
      writer.name("status")
      FulfillmentStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.status)
    }

    public val RESPONSE_NAMES: List<String> = listOf("status")
  }

  /**
   * Decodes one line item, keeping only its product id.
   */
  public object Node2 : Adapter<GetOrdersQuery.Node2> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetOrdersQuery.Node2 {
      var _productId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _productId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Like Node1, this cannot fail on a missing key; productId is simply null.
      return GetOrdersQuery.Node2(
        productId = _productId
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetOrdersQuery.Node2,
    ) {
      writer.name("productId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productId)
    }

    public val RESPONSE_NAMES: List<String> = listOf("productId")
  }

  /**
   * Reads one page of orders: the pagination info plus the list of order nodes decoded by Node.
   */
  public object Orders : Adapter<GetOrdersQuery.Orders> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetOrdersQuery.Orders {
      var _pageInfo: GetOrdersQuery.PageInfo? = null
      var _nodes: List<GetOrdersQuery.Node>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          // Each array element goes through Node.obj(), so a single order missing a required field
          // makes the whole list, and with it the whole response, fail to decode.
          1 -> _nodes = Node.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Check for missing required field
      return GetOrdersQuery.Orders(
        pageInfo = _pageInfo!!,
        nodes = _nodes!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetOrdersQuery.Orders,
    ) {
      // pageInfo is written before nodes, following RESPONSE_NAMES order.
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("nodes")
      Node.obj().list().toJson(
            writer,
            customScalarAdapters,
            value.nodes
          )
    }

    public val RESPONSE_NAMES: List<String> = listOf("pageInfo", "nodes")
  }

  /**
   * Carries the pagination state: hasNextPage is required, while endCursor may be null.
   */
  public object PageInfo : Adapter<GetOrdersQuery.PageInfo> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetOrdersQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      var _endCursor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Read through BooleanAdapter without nullable(); if the key is absent, the !! below
          // throws.
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // A null endCursor is kept as null; the model does not replace it with a default.
          1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Check for missing required field
      return GetOrdersQuery.PageInfo(
        hasNextPage = _hasNextPage!!,
        endCursor = _endCursor
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetOrdersQuery.PageInfo,
    ) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }

    public val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "endCursor")
  }

  /**
   * A money value made of a raw amount and a required currency code; TotalPrice, TotalShipping and
   * TotalTax below repeat the same logic for their own model types.
   */
  public object Subtotal : Adapter<GetOrdersQuery.Subtotal> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetOrdersQuery.Subtotal {
      var _amount: Any? = null
      var _currencyCode: CurrencyCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The amount stays the untyped JSON value, for example a string or a number, with no
          // currency arithmetic applied.
          0 -> _amount = AnyAdapter.fromJson(reader, customScalarAdapters)
          // The currency enum adapter is used without nullable(), so currencyCode is required and
          // asserted by the !! below.
          1 -> _currencyCode = CurrencyCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Check for missing required field
      return GetOrdersQuery.Subtotal(
        amount = _amount!!,
        currencyCode = _currencyCode!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetOrdersQuery.Subtotal,
    ) {
      writer.name("amount")
      AnyAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("currencyCode")
      CurrencyCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    }

    public val RESPONSE_NAMES: List<String> = listOf("amount", "currencyCode")
  }

  /**
   * Same fields as Subtotal; Node reads it without nullable(), so a missing total price makes the
   * whole order fail.
   */
  public object TotalPrice : Adapter<GetOrdersQuery.TotalPrice> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetOrdersQuery.TotalPrice {
      var _amount: Any? = null
      var _currencyCode: CurrencyCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _amount = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _currencyCode = CurrencyCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Check for missing required field
      return GetOrdersQuery.TotalPrice(
        amount = _amount!!,
        currencyCode = _currencyCode!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetOrdersQuery.TotalPrice,
    ) {
      writer.name("amount")
      AnyAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("currencyCode")
      CurrencyCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    }

    public val RESPONSE_NAMES: List<String> = listOf("amount", "currencyCode")
  }

  /**
   * Same logic for the shipping total, which Node also requires.
   */
  public object TotalShipping : Adapter<GetOrdersQuery.TotalShipping> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetOrdersQuery.TotalShipping {
      var _amount: Any? = null
      var _currencyCode: CurrencyCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _amount = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _currencyCode = CurrencyCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Check for missing required field
      return GetOrdersQuery.TotalShipping(
        amount = _amount!!,
        currencyCode = _currencyCode!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetOrdersQuery.TotalShipping,
    ) {
      writer.name("amount")
      AnyAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("currencyCode")
      CurrencyCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    }

    public val RESPONSE_NAMES: List<String> = listOf("amount", "currencyCode")
  }

  /**
   * Same logic for the tax total; unlike TotalPrice and TotalShipping, Node reads it through
   * nullable(), so a null tax is allowed at the order level even though its own two fields are
   * required.
   */
  public object TotalTax : Adapter<GetOrdersQuery.TotalTax> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetOrdersQuery.TotalTax {
      var _amount: Any? = null
      var _currencyCode: CurrencyCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _amount = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _currencyCode = CurrencyCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Check for missing required field
      return GetOrdersQuery.TotalTax(
        amount = _amount!!,
        currencyCode = _currencyCode!!
      )
    }

    /**
     * Writes amount before currencyCode; key order does not affect reading, because fromJson
     * dispatches by name.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetOrdersQuery.TotalTax,
    ) {
      writer.name("amount")
      AnyAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("currencyCode")
      CurrencyCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    }

    public val RESPONSE_NAMES: List<String> = listOf("amount", "currencyCode")
  }
}
