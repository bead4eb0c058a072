// Stand-in for icmp4j's IcmpPingUtil (org.icmp4j, not served; the real one pings through native code):
// pings over the JDK with InetAddress.isReachable and times the answer.
package org.icmp4j;

import java.io.IOException;
import java.net.InetAddress;

public final class IcmpPingUtil {
    private IcmpPingUtil() {
    }

    public static IcmpPingRequest createIcmpPingRequest() {
        return new IcmpPingRequest();
    }

    public static IcmpPingResponse executePingRequest(IcmpPingRequest request) {
        IcmpPingResponse response = new IcmpPingResponse();
        response.setHost(request.getHost());
        long start = System.nanoTime();
        try {
            InetAddress address = InetAddress.getByName(request.getHost());
            response.setHost(address.getHostAddress());
            boolean reached = address.isReachable((int) Math.min(Integer.MAX_VALUE, request.getTimeout()));
            response.setSuccessFlag(reached);
            if (!reached) {
                response.setErrorMessage("Timeout reached after " + request.getTimeout() + " msecs");
            }
        } catch (IOException e) {
            response.setSuccessFlag(false);
            response.setErrorMessage(e.toString());
        }
        response.setRtt((int) ((System.nanoTime() - start) / 1000000L));
        return response;
    }

    public static String formatResponse(IcmpPingResponse response) {
        if (!response.getSuccessFlag()) {
            return "Error: " + response.getErrorMessage();
        }
        return "Reply from " + response.getHost() + ": time=" + response.getRtt() + "ms";
    }
}
