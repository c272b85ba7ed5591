/*
 * Sealed marker grouping maps that may stand for HasStoreCreditAccounts implementers.
 */
package app.norsanor.shopify.customer.type

public sealed interface HasStoreCreditAccountsMap
