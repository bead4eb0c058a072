// Stand-in for luojilab DDComponent's AutowiredService (com.luojilab.component.componentlib.service, not served):
// autowire(target) runs the generated <target class>$$Router$$Autowired (an ISyringe) on the target, which fills
// its @Autowired fields from the intent extras.
package com.luojilab.component.componentlib.service;

import com.luojilab.component.componentlib.router.ISyringe;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public interface AutowiredService {
    void autowire(Object instance);

    final class Factory {
        private static final Factory INSTANCE = new Factory();
        private static final String SUFFIX = "$$Router$$Autowired";
        private final Map<String, ISyringe> cache = new HashMap<>();
        private final Set<String> missing = new HashSet<>();
        private final AutowiredService service = new AutowiredService() {
            @Override
            public void autowire(Object instance) {
                ISyringe syringe = find(instance.getClass().getName());
                if (syringe != null) {
                    syringe.inject(instance);
                }
            }
        };

        private Factory() {
        }

        public static Factory getInstance() {
            return INSTANCE;
        }

        public AutowiredService create() {
            return service;
        }

        private synchronized ISyringe find(String className) {
            if (missing.contains(className)) {
                return null;
            }
            ISyringe syringe = cache.get(className);
            if (syringe == null) {
                try {
                    syringe = (ISyringe) Class.forName(className + SUFFIX).newInstance();
                    cache.put(className, syringe);
                } catch (Exception e) {
                    missing.add(className);
                }
            }
            return syringe;
        }
    }
}
