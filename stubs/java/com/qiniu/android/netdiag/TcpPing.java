// Stand-in for qiniu netdiag's TcpPing (com.qiniu:android-netdiag, not served): connects to host:port with a
// Socket count times on its own thread, timing each connect, and hands the summary to the Callback.
package com.qiniu.android.netdiag;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public final class TcpPing {
    public static final int ERROR_UNKNOWN_HOST = -1;
    public static final int ERROR_NO_CONNECTION = -2;
    private static final int TIMEOUT = 20000;

    private TcpPing() {
    }

    public static void start(String host, Output output, Callback complete) {
        start(host, 80, 3, output, complete);
    }

    public static void start(final String host, final int port, final int count, final Output output,
                             final Callback complete) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                complete.complete(execute(host, port, count, output));
            }
        }, "netdiag-tcpping").start();
    }

    private static Result execute(String host, int port, int count, Output output) {
        Result result = new Result();
        result.count = count;
        InetAddress address;
        try {
            address = InetAddress.getByName(host);
        } catch (UnknownHostException e) {
            output.write("Unknown host: " + host);
            result.code = ERROR_UNKNOWN_HOST;
            result.dropped = count;
            return result;
        }
        result.ip = address.getHostAddress();
        output.write("connect to " + result.ip + ":" + port);
        long sum = 0;
        int ok = 0;
        for (int i = 0; i < count; i++) {
            long start = System.currentTimeMillis();
            Socket socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(address, port), TIMEOUT);
                int time = (int) (System.currentTimeMillis() - start);
                output.write(result.ip + " " + time + "ms");
                if (ok == 0 || time > result.maxTime) {
                    result.maxTime = time;
                }
                if (ok == 0 || time < result.minTime) {
                    result.minTime = time;
                }
                sum += time;
                ok++;
            } catch (IOException e) {
                output.write("connect failed to " + result.ip + ":" + port + " " + e.getMessage());
                result.dropped++;
            } finally {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
        result.code = ok > 0 ? 0 : ERROR_NO_CONNECTION;
        result.avgTime = ok > 0 ? (int) (sum / ok) : 0;
        return result;
    }

    public interface Callback {
        void complete(Result r);
    }

    public static final class Result {
        public int code;
        public String ip;
        public int maxTime;
        public int minTime;
        public int avgTime;
        public int dropped;
        public int count;
    }
}
