// Stand-in (plain) for the networkbench APM SDK's shaded gson JsonObject (com.networkbench.com.google.gson, not served): a thin wrapper over gson's; a null
// value is added as JSON null.
package com.networkbench.com.google.gson;

public final class JsonObject extends JsonElement {
    private final com.google.gson.JsonObject delegate = new com.google.gson.JsonObject();

    public void add(String property, JsonElement value) {
        delegate.add(property, unwrap(value));
    }

    @Override
    com.google.gson.JsonElement unwrap() {
        return delegate;
    }
}
