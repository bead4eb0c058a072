// Stand-in (plain) for the networkbench APM SDK's shaded gson JsonPrimitive (com.networkbench.com.google.gson, not served): a thin wrapper over gson's.
package com.networkbench.com.google.gson;

public final class JsonPrimitive extends JsonElement {
    private final com.google.gson.JsonPrimitive delegate;

    public JsonPrimitive(Number number) {
        delegate = new com.google.gson.JsonPrimitive(number);
    }

    public JsonPrimitive(String string) {
        delegate = new com.google.gson.JsonPrimitive(string);
    }

    @Override
    com.google.gson.JsonElement unwrap() {
        return delegate;
    }
}
