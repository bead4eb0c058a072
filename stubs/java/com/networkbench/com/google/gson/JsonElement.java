// Stand-in (plain) for the networkbench APM SDK's shaded gson JsonElement (com.networkbench.com.google.gson, not served): a thin wrapper over a real gson
// element.
package com.networkbench.com.google.gson;

public abstract class JsonElement {
    abstract com.google.gson.JsonElement unwrap();

    @Override
    public String toString() {
        return unwrap().toString();
    }

    static com.google.gson.JsonElement unwrap(JsonElement element) {
        return element == null ? com.google.gson.JsonNull.INSTANCE : element.unwrap();
    }
}
