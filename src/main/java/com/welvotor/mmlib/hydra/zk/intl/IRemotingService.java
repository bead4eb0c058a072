/*
 * Minimal lifecycle contract for a service that is started and later shut down.
 */
package com.welvotor.mmlib.hydra.zk.intl;

public interface IRemotingService {
    void start();

    void shutdown();
}
