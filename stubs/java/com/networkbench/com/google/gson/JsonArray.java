// Stand-in (plain) for the networkbench APM SDK's shaded gson JsonArray (com.networkbench.com.google.gson, not served): a thin wrapper over gson's; a null
// element is added as JSON null.
package com.networkbench.com.google.gson;

public final class JsonArray extends JsonElement {
    private final com.google.gson.JsonArray delegate = new com.google.gson.JsonArray();

    public void add(JsonElement element) {
        delegate.add(unwrap(element));
    }

    @Override
    com.google.gson.JsonElement unwrap() {
        return delegate;
    }
}
