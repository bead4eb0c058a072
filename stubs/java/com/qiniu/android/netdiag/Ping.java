// Stand-in for qiniu netdiag's Ping (com.qiniu:android-netdiag, not served): runs the system ping on its own
// thread, hands each line to the Output and the parsed summary to the Callback.
package com.qiniu.android.netdiag;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Ping {
    private static final Pattern SENT = Pattern.compile("(\\d+) packets transmitted, (\\d+) (packets )?received");
    private static final Pattern RTT = Pattern.compile("= ([\\d.]+)/([\\d.]+)/([\\d.]+)/([\\d.]+) ms");
    private static final Pattern FROM = Pattern.compile("^PING \\S+ \\(([^)]+)\\)");

    private Ping() {
    }

    public static void start(final String address, final int count, final Output output, final Callback complete) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                complete.complete(execute(address, count, output));
            }
        }, "netdiag-ping").start();
    }

    private static Result execute(String address, int count, Output output) {
        Result result = new Result();
        StringBuilder text = new StringBuilder();
        try {
            Process process = new ProcessBuilder("ping", "-n", "-c", String.valueOf(count), address)
                    .redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
                output.write(line);
                Matcher m = FROM.matcher(line);
                if (m.find()) {
                    result.ip = m.group(1);
                }
                m = SENT.matcher(line);
                if (m.find()) {
                    result.count = Integer.parseInt(m.group(1));
                    result.dropped = result.count - Integer.parseInt(m.group(2));
                }
                m = RTT.matcher(line);
                if (m.find()) {
                    result.min = Float.parseFloat(m.group(1));
                    result.avg = Float.parseFloat(m.group(2));
                    result.max = Float.parseFloat(m.group(3));
                    result.stddev = Float.parseFloat(m.group(4));
                }
            }
            process.waitFor();
        } catch (Exception e) {
            output.write(e.toString());
            text.append(e.toString());
            result.count = count;
            result.dropped = count;
        }
        result.result = text.toString();
        return result;
    }

    public interface Callback {
        void complete(Result r);
    }

    public static final class Result {
        public String result;
        public String ip;
        public int count;
        public int dropped;
        public float max;
        public float min;
        public float avg;
        public float stddev;
    }
}
