/*
 * Serializes a ProductFilter as a GraphQL input object and refuses to read one back. toJson writes
 * only the name/value pairs, without opening or closing the object. Each field is an Optional and
 * is written only when Present, so Absent fields leave no key at all. Nested filters go through
 * their own input adapters.
 */
package app.norsanor.shopify.storefront.type.adapter

import app.norsanor.shopify.storefront.type.ProductFilter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object ProductFilter_InputAdapter : Adapter<ProductFilter> {
  /**
   * This always throws, because an input type is only ever sent and never parsed from a response.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductFilter) {
    // If available is Absent, no key is written. Present(null) writes "available": null, and
    // Present(true) writes "available": true.
    if (value.available is Optional.Present) {
      writer.name("available")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.available)
    }
    if (value.variantOption is Optional.Present) {
      writer.name("variantOption")
      // present() unwraps the Optional, nullable() writes a JSON null for a null value, and obj()
      // writes the braces around the nested adapter's fields.
      VariantOptionFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.variantOption)
    }
    if (value.productType is Optional.Present) {
      writer.name("productType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.productType)
    }
    if (value.productVendor is Optional.Present) {
      writer.name("productVendor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.productVendor)
    }
    if (value.price is Optional.Present) {
      writer.name("price")
      PriceRangeFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.price)
    }
    if (value.productMetafield is Optional.Present) {
      writer.name("productMetafield")
      MetafieldFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.productMetafield)
    }
    if (value.variantMetafield is Optional.Present) {
      writer.name("variantMetafield")
      // The same metafield adapter serves both productMetafield and variantMetafield. Only the key
      // differs.
      MetafieldFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.variantMetafield)
    }
    if (value.tag is Optional.Present) {
      writer.name("tag")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.tag)
    }
  }
}
