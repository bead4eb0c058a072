// Stand-in (plain) for the networkbench APM SDK's upload.UploadCallback (not served).
package com.networkbench.agent.impl.upload;

public interface UploadCallback {
    void onSuccess(String uploadId);

    void onFailure();
}
