// Stand-in for luojilab DDComponent's Router (com.luojilab.component.componentlib.router, not served): the
// registry of component services, looked up by name.
package com.luojilab.component.componentlib.router;

import java.util.HashMap;
import java.util.Map;

public class Router {
    private static volatile Router instance;
    private final Map<String, Object> services = new HashMap<>();

    private Router() {
    }

    public static Router getInstance() {
        if (instance == null) {
            synchronized (Router.class) {
                if (instance == null) {
                    instance = new Router();
                }
            }
        }
        return instance;
    }

    public synchronized void addService(String serviceName, Object serviceImpl) {
        if (serviceName != null && serviceImpl != null) {
            services.put(serviceName, serviceImpl);
        }
    }

    public synchronized Object getService(String serviceName) {
        return serviceName == null ? null : services.get(serviceName);
    }
}
