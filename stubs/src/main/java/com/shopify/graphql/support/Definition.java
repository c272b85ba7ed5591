// Stand-in for the Mobile Buy SDK's GraphQL support, written from the app's calls.
package com.shopify.graphql.support;

/** Fills in a builder: the selection of a field, or the optional arguments of one. */
public interface Definition<T> {
    void define(T builder);
}
