// Stand-in for luojilab DDComponent's JsonService (com.luojilab.component.componentlib.service, not served): the
// JSON service the generated X$$Router$$Autowired classes fetch, here over gson.
package com.luojilab.component.componentlib.service;

import com.google.gson.Gson;

public interface JsonService {
    <T> T parseObject(String text, Class<T> clazz);

    String toJsonString(Object instance);

    final class Factory {
        private static final Factory INSTANCE = new Factory();
        private final Gson gson = new Gson();

        private Factory() {
        }

        public static Factory getInstance() {
            return INSTANCE;
        }

        public JsonService create() {
            return new JsonService() {
                @Override
                public <T> T parseObject(String text, Class<T> clazz) {
                    return gson.fromJson(text, clazz);
                }

                @Override
                public String toJsonString(Object instance) {
                    return gson.toJson(instance);
                }
            };
        }
    }
}
