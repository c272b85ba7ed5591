// Stand-in for the Mobile Buy SDK's GraphQL support, written from the app's calls.
package com.shopify.graphql.support;

/** One entry of a GraphQL response's top-level errors. */
public final class Error {
    private final String message;

    public Error(String message) {
        this.message = message;
    }

    public String message() {
        return message;
    }
}
