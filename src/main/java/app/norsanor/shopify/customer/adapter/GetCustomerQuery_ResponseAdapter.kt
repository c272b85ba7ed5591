/*
 * Converts the JSON response of the customer query into GetCustomerQuery objects and back, using
 * one adapter object per nested type. Data reads the top-level customer field and hands its object
 * to Customer, which in turn passes the emailAddress, phoneNumber and defaultAddress objects to
 * their own adapters. Each fromJson collects fields into nullable locals in a selectName loop,
 * then builds the result, throwing on required fields that never arrived. Each toJson writes only
 * name/value pairs in the RESPONSE_NAMES order, leaving the braces to the obj() wrapper.
 */
package app.norsanor.shopify.customer.adapter

import app.norsanor.shopify.customer.GetCustomerQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GetCustomerQuery_ResponseAdapter {

    object Data : Adapter<GetCustomerQuery.Data> {
        /**
         * The positions in RESPONSE_NAMES are the numbers selectName returns, so each index must
         * stay paired with its when branch; reordering the list alone would store values in the
         * wrong fields.
         */
        val RESPONSE_NAMES = listOf("customer")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): GetCustomerQuery.Data {
            var customer: GetCustomerQuery.Customer? = null

            // Each pass reads one listed field, and a repeated key overwrites the earlier value;
            // the else branch ends the loop once selectName returns no listed index.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() wraps Customer so that the nested braces are consumed around it, which
                    // is why Customer.fromJson reads only the inner fields.
                    0 -> customer = Customer.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A response without customer, or with customer null, throws NullPointerException here
            // instead of producing Data.
            return GetCustomerQuery.Data(
                customer = customer!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetCustomerQuery.Data
        ) {
            writer.name("customer")
            Customer.obj().toJson(writer, customScalarAdapters, value.customer)
        }
    }

    object Customer : Adapter<GetCustomerQuery.Customer> {
        val RESPONSE_NAMES = listOf("id", "firstName", "lastName", "displayName", "emailAddress", "phoneNumber", "defaultAddress")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): GetCustomerQuery.Customer {
            // Every field starts null so that an absent key is detectable; only id and displayName
            // are checked with !! below, and the other five may stay null.
            var id: String? = null
            var firstName: String? = null
            var lastName: String? = null
            var displayName: String? = null
            var emailAddress: GetCustomerQuery.EmailAddress? = null
            var phoneNumber: GetCustomerQuery.PhoneNumber? = null
            var defaultAddress: GetCustomerQuery.DefaultAddress? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // NullableStringAdapter accepts JSON null for the name fields, while id and
                    // displayName use StringAdapter and need a string.
                    1 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() lets JSON null stand for the whole nested object, so emailAddress
                    // null differs from an object whose inner emailAddress is null.
                    4 -> emailAddress = EmailAddress.obj()
                        .nullable()
                        .fromJson(reader, customScalarAdapters)
                    5 -> phoneNumber = PhoneNumber.obj()
                        .nullable()
                        .fromJson(reader, customScalarAdapters)
                    6 -> defaultAddress = DefaultAddress.obj()
                        .nullable()
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // For {"id":"7","displayName":"Ann","firstName":null} this builds a Customer with id
            // "7", displayName "Ann" and the other five fields null; without displayName it
            // throws.
            return GetCustomerQuery.Customer(
                id = id!!,
                firstName = firstName,
                lastName = lastName,
                displayName = displayName!!,
                emailAddress = emailAddress,
                phoneNumber = phoneNumber,
                defaultAddress = defaultAddress
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetCustomerQuery.Customer
        ) {
            // All seven keys are written in RESPONSE_NAMES order, and null values are written as
            // JSON null rather than left out.
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("firstName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
            writer.name("lastName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
            writer.name("displayName")
            StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
            writer.name("emailAddress")
            EmailAddress.obj().nullable().toJson(writer, customScalarAdapters, value.emailAddress)
            writer.name("phoneNumber")
            PhoneNumber.obj().nullable().toJson(writer, customScalarAdapters, value.phoneNumber)
            writer.name("defaultAddress")
            DefaultAddress.obj().nullable().toJson(writer, customScalarAdapters, value.defaultAddress)
        }
    }

    object EmailAddress : Adapter<GetCustomerQuery.EmailAddress> {
        val RESPONSE_NAMES = listOf("emailAddress")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): GetCustomerQuery.EmailAddress {
            var emailAddress: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> emailAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The inner value may be null, so {"emailAddress":null} inside the object yields
            // EmailAddress(null).
            return GetCustomerQuery.EmailAddress(emailAddress = emailAddress)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetCustomerQuery.EmailAddress
        ) {
            writer.name("emailAddress")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.emailAddress)
        }
    }

    object PhoneNumber : Adapter<GetCustomerQuery.PhoneNumber> {
        val RESPONSE_NAMES = listOf("phoneNumber")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): GetCustomerQuery.PhoneNumber {
            var phoneNumber: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> phoneNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Unlike EmailAddress, the inner phone number is required, so an empty object {}
            // reaches !! and throws.
            return GetCustomerQuery.PhoneNumber(phoneNumber = phoneNumber!!)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetCustomerQuery.PhoneNumber
        ) {
            writer.name("phoneNumber")
            StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
        }
    }

    object DefaultAddress : Adapter<GetCustomerQuery.DefaultAddress> {
        val RESPONSE_NAMES = listOf("id")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): GetCustomerQuery.DefaultAddress {
            var id: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // An object without id throws here, even though the enclosing defaultAddress field
            // itself may be null.
            return GetCustomerQuery.DefaultAddress(id = id!!)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetCustomerQuery.DefaultAddress
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }
}
