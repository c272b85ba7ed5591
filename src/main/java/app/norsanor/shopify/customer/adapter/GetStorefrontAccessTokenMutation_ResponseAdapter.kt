/*
 * Converts the JSON result of the customer access token mutation into
 * GetStorefrontAccessTokenMutation objects and back. Data reads the
 * storefrontCustomerAccessTokenCreate field and passes its object to
 * StorefrontCustomerAccessTokenCreate, which reads the customerAccessToken string. Both levels are
 * nullable, so no field here is required and no !! check can throw.
 */
package app.norsanor.shopify.customer.adapter

import app.norsanor.shopify.customer.GetStorefrontAccessTokenMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GetStorefrontAccessTokenMutation_ResponseAdapter {

    object Data : Adapter<GetStorefrontAccessTokenMutation.Data> {
        val RESPONSE_NAMES = listOf("storefrontCustomerAccessTokenCreate")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): GetStorefrontAccessTokenMutation.Data {
            var storefrontCustomerAccessTokenCreate: GetStorefrontAccessTokenMutation.StorefrontCustomerAccessTokenCreate? =
                null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() maps a JSON null mutation result to a null field; obj() consumes
                    // the braces around the nested adapter's fields.
                    0 -> storefrontCustomerAccessTokenCreate =
                        StorefrontCustomerAccessTokenCreate.obj()
                            .nullable()
                            .fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }

            // A missing key and an explicit null both leave the field null, so callers must check
            // it before reading the token.
            return GetStorefrontAccessTokenMutation.Data(
                storefrontCustomerAccessTokenCreate =
                    storefrontCustomerAccessTokenCreate,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetStorefrontAccessTokenMutation.Data,
        ) {
            writer.name("storefrontCustomerAccessTokenCreate")
            // A null value is written as JSON null, matching what fromJson accepts.
            StorefrontCustomerAccessTokenCreate.obj()
                .nullable()
                .toJson(writer, customScalarAdapters, value.storefrontCustomerAccessTokenCreate)
        }
    }

    object StorefrontCustomerAccessTokenCreate :
        Adapter<GetStorefrontAccessTokenMutation.StorefrontCustomerAccessTokenCreate> {
        val RESPONSE_NAMES = listOf("customerAccessToken")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): GetStorefrontAccessTokenMutation.StorefrontCustomerAccessTokenCreate {
            var customerAccessToken: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // customerAccessToken is read as a plain nullable string, so both null and a
                    // missing key give a null token.
                    0 -> customerAccessToken =
                        NullableStringAdapter.fromJson(
                            reader,
                            customScalarAdapters,
                        )

                    else -> break
                }
            }

            // For {"customerAccessToken":"abc"} this builds the object with token "abc"; for {}
            // the token is null.
            return GetStorefrontAccessTokenMutation.StorefrontCustomerAccessTokenCreate(
                customerAccessToken = customerAccessToken,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetStorefrontAccessTokenMutation.StorefrontCustomerAccessTokenCreate,
        ) {
            // Only this one name/value pair is written; the enclosing braces come from the obj()
            // wrapper used by Data.
            writer.name("customerAccessToken")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.customerAccessToken)
        }
    }
}
