// Stand-in for the Mobile Buy SDK's GraphQL support, written from the app's calls.
package com.shopify.graphql.support;

/** An optional input value: a value (null included) is sent, an undefined one is left out. */
public final class Input<T> {
    private final T value;
    private final boolean defined;

    private Input(T value, boolean defined) {
        this.value = value;
        this.defined = defined;
    }

    public static <T> Input<T> value(T value) {
        return new Input<>(value, true);
    }

    public static <T> Input<T> undefined() {
        return new Input<>(null, false);
    }

    public T getValue() {
        return value;
    }

    public boolean isDefined() {
        return defined;
    }
}
