/*
 * Maps Storefront customers and mailing addresses into the domain Customer and ShippingAddress. It
 * also turns a ShippingAddress back into a MailingAddressInput for the address mutations.
 */
package app.shopify.data.mapper

import app.norsanor.domain.model.shopify.ShippingAddress
import app.norsanor.shopify.domain.model.Customer
import com.shopify.buy3.Storefront

/**
 * Only the id and contact fields; FetchCustomerAddressesCallback adds addresses later through
 * copy.
 */
internal fun Storefront.Customer.toCustomer() = Customer(
    id = this.id.toString(),
    firstName = this.firstName,
    lastName = this.lastName,
    email = this.email,
    phone = this.phone,
    displayName = this.displayName,
)

internal fun Storefront.MailingAddress.toShippingAddress() = ShippingAddress(
    id = this.id.toString(),
    firstName = this.firstName,
    lastName = this.lastName,
    company = this.company,
    address1 = this.address1,
    address2 = this.address2,
    city = this.city,
    province = this.province,
    country = this.country,
    zip = this.zip,
    phone = this.phone,
)

/**
 * The id is not copied into the input; the update mutation names the address separately by its id.
 */
internal fun ShippingAddress.toMailingAddressInput(): Storefront.MailingAddressInput =
    Storefront.MailingAddressInput()
        .setFirstName(firstName)
        .setLastName(lastName)
        .setCompany(company)
        .setAddress1(address1)
        .setAddress2(address2)
        .setCity(city)
        .setProvince(province)
        .setCountry(country)
        .setZip(zip)
        .setPhone(phone)
