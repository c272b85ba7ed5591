/*
 * Turns the JSON reply of the collection-filters query into FiltersForCollectionQuery's classes,
 * and back again. There is one adapter per class. fromJson walks the fields of one JSON object
 * with selectName against that adapter's RESPONSE_NAMES, keeps each value in a local variable, and
 * builds the data class once the object ends. toJson writes the same fields in the same order.
 * Nested objects and lists go through the obj(), list() and nullable() wrappers, so Data reaches
 * Collection, Products, Node, Filter, Value and PageInfo in turn.
 */
package app.norsanor.shopify.storefront.adapter

import app.norsanor.shopify.storefront.FiltersForCollectionQuery
import app.norsanor.shopify.storefront.type.FilterType
import app.norsanor.shopify.storefront.type.adapter.FilterType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Each member object is a stateless adapter for one nested class. The adapters reach each other
 * only through obj(), which adds the object braces around their field pairs.
 */
public object FiltersForCollectionQuery_ResponseAdapter {
  /**
   * collection is null when no collection has the handle.
   */
  public object Data : Adapter<FiltersForCollectionQuery.Data> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FiltersForCollectionQuery.Data {
      // This starts as null, so a reply whose collection is JSON null and a reply without the key
      // both give a null collection rather than an error.
      var _collection: FiltersForCollectionQuery.Collection? = null
      // The loop ends when selectName matches none of RESPONSE_NAMES, which happens once the
      // fields of this object are used up. Each index in the when must match the position of its
      // name in RESPONSE_NAMES.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets a JSON null through as null before obj() would try to open an object.
          0 -> _collection = Collection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FiltersForCollectionQuery.Data(
        collection = _collection
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FiltersForCollectionQuery.Data,
    ) {
      writer.name("collection")
      // The key is written even when collection is null, so the output carries an explicit null.
      Collection.obj().nullable().toJson(writer, customScalarAdapters, value.collection)
    }

    public val RESPONSE_NAMES: List<String> = listOf("collection")
  }

  public object Collection : Adapter<FiltersForCollectionQuery.Collection> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FiltersForCollectionQuery.Collection {
      var _handle: String? = null
      var _products: FiltersForCollectionQuery.Products? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _handle = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _products = Products.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each !! throws NullPointerException when the reply lacked that non-null field. A missing
      // handle or products therefore fails the whole parse instead of yielding a partial
      // Collection.
      return FiltersForCollectionQuery.Collection(
        handle = _handle!!,
        products = _products!!
      )
    }

    /**
     * Only the field pairs are written here; the obj() wrapper around this adapter opens and
     * closes the JSON object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FiltersForCollectionQuery.Collection,
    ) {
      writer.name("handle")
      StringAdapter.toJson(writer, customScalarAdapters, value.handle)
      writer.name("products")
      Products.obj().toJson(writer, customScalarAdapters, value.products)
    }

    /**
     * Index 0 is handle and index 1 is products, matching the when branches in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("handle", "products")
  }

  public object Products : Adapter<FiltersForCollectionQuery.Products> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FiltersForCollectionQuery.Products {
      var _nodes: List<FiltersForCollectionQuery.Node>? = null
      var _filters: List<FiltersForCollectionQuery.Filter>? = null
      var _pageInfo: FiltersForCollectionQuery.PageInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nodes and filters are JSON arrays, and each element is read as its own object. An
          // empty array gives an empty list, not null.
          0 -> _nodes = Node.obj().list().fromJson(reader, customScalarAdapters)
          1 -> _filters = Filter.obj().list().fromJson(reader, customScalarAdapters)
          2 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike Data, all three fields are required here, so an absent or null nodes, filters or
      // pageInfo throws.
      return FiltersForCollectionQuery.Products(
        nodes = _nodes!!,
        filters = _filters!!,
        pageInfo = _pageInfo!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FiltersForCollectionQuery.Products,
    ) {
      writer.name("nodes")
      Node.obj().list().toJson(writer, customScalarAdapters, value.nodes)
      writer.name("filters")
      Filter.obj().list().toJson(writer, customScalarAdapters, value.filters)
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }

    public val RESPONSE_NAMES: List<String> = listOf("nodes", "filters", "pageInfo")
  }

  public object Node : Adapter<FiltersForCollectionQuery.Node> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FiltersForCollectionQuery.Node {
      var _id: String? = null
      var _handle: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _handle = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both id and handle are required, so a node missing either makes the !! throw.
      return FiltersForCollectionQuery.Node(
        id = _id!!,
        handle = _handle!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FiltersForCollectionQuery.Node,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("handle")
      StringAdapter.toJson(writer, customScalarAdapters, value.handle)
    }

    public val RESPONSE_NAMES: List<String> = listOf("id", "handle")
  }

  public object Filter : Adapter<FiltersForCollectionQuery.Filter> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FiltersForCollectionQuery.Filter {
      var _id: String? = null
      var _label: String? = null
      var _type: FilterType? = null
      var _values: List<FiltersForCollectionQuery.Value>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _label = StringAdapter.fromJson(reader, customScalarAdapters)
          // type is decoded by FilterType_ResponseAdapter, the schema enum's own adapter, instead
          // of as a plain string.
          2 -> _type = FilterType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> _values = Value.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FiltersForCollectionQuery.Filter(
        id = _id!!,
        label = _label!!,
        type = _type!!,
        values = _values!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FiltersForCollectionQuery.Filter,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("type")
      FilterType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("values")
      Value.obj().list().toJson(writer, customScalarAdapters, value.values)
    }

    public val RESPONSE_NAMES: List<String> = listOf("id", "label", "type", "values")
  }

  /**
   * input is the JSON scalar, read as untyped maps and lists.
   */
  public object Value : Adapter<FiltersForCollectionQuery.Value> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FiltersForCollectionQuery.Value {
      var _id: String? = null
      var _label: String? = null
      var _count: Int? = null
      var _input: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _label = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _count = IntAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter accepts any JSON shape here, so no schema check is made on input. The !!
          // below still rejects a null or missing input.
          3 -> _input = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FiltersForCollectionQuery.Value(
        id = _id!!,
        label = _label!!,
        count = _count!!,
        input = _input!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FiltersForCollectionQuery.Value,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("count")
      IntAdapter.toJson(writer, customScalarAdapters, value.count)
      writer.name("input")
      // The untyped input is written back out through AnyAdapter under the same input key it was
      // read from.
      AnyAdapter.toJson(writer, customScalarAdapters, value.input)
    }

    public val RESPONSE_NAMES: List<String> = listOf("id", "label", "count", "input")
  }

  public object PageInfo : Adapter<FiltersForCollectionQuery.PageInfo> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FiltersForCollectionQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      var _endCursor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // endCursor goes through NullableStringAdapter and has no !! at the end. A null or
          // absent cursor therefore stays null, while hasNextPage is still required.
          1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FiltersForCollectionQuery.PageInfo(
        hasNextPage = _hasNextPage!!,
        endCursor = _endCursor
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FiltersForCollectionQuery.PageInfo,
    ) {
      // Writes hasNextPage and then endCursor, with a null endCursor written as well, in the order
      // RESPONSE_NAMES lists them.
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }

    public val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "endCursor")
  }
}
