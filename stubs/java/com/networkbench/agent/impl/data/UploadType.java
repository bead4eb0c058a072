// Stand-in (plain) for the networkbench APM SDK's data.UploadType (not served): the kinds of upload.
package com.networkbench.agent.impl.data;

public enum UploadType {
    CRASH_DATA,
    BLOCK_DATA
}
