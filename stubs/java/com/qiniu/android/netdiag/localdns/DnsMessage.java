// Stand-in for qiniu netdiag's localdns.DnsMessage (com.qiniu:android-netdiag, not served): builds a DNS query
// for an A record and reads the A and CNAME answers of the reply (RFC 1035 wire format).
package com.qiniu.android.netdiag.localdns;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DnsMessage {
    private DnsMessage() {
    }

    public static byte[] buildQuery(String domain, int id) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(512);
        writeShort(out, id);
        writeShort(out, 0x0100); // standard query, recursion desired
        writeShort(out, 1);      // one question
        writeShort(out, 0);
        writeShort(out, 0);
        writeShort(out, 0);
        for (String label : domain.split("\\.")) {
            if (label.isEmpty()) {
                continue;
            }
            byte[] b = label.getBytes(java.nio.charset.Charset.forName("US-ASCII"));
            out.write(b.length);
            out.write(b, 0, b.length);
        }
        out.write(0);
        writeShort(out, Record.TYPE_A);
        writeShort(out, 1);      // class IN
        return out.toByteArray();
    }

    public static Record[] parseResponse(byte[] response, int id, String domain) throws IOException {
        if (response.length < 12) {
            throw new DnsException(domain, "short answer");
        }
        if (readShort(response, 0) != id) {
            throw new DnsException(domain, "the answer id " + readShort(response, 0) + " is not match " + id);
        }
        int flags = readShort(response, 2);
        if ((flags & 0x8000) == 0) {
            throw new DnsException(domain, "the dns response is not an answer");
        }
        int rcode = flags & 0xf;
        if (rcode != 0) {
            throw new DnsException(domain, "response code is " + rcode);
        }
        int questions = readShort(response, 4);
        int answers = readShort(response, 6);
        int pos = 12;
        for (int i = 0; i < questions; i++) {
            pos = skipName(response, pos) + 4;
        }
        long now = System.currentTimeMillis() / 1000;
        List<Record> records = new ArrayList<>();
        for (int i = 0; i < answers; i++) {
            pos = skipName(response, pos);
            int type = readShort(response, pos);
            int ttl = (readShort(response, pos + 4) << 16) | readShort(response, pos + 6);
            int length = readShort(response, pos + 8);
            int data = pos + 10;
            if (data + length > response.length) {
                throw new DnsException(domain, "truncated answer");
            }
            if (type == Record.TYPE_A && length == 4) {
                String ip = (response[data] & 0xff) + "." + (response[data + 1] & 0xff) + "."
                        + (response[data + 2] & 0xff) + "." + (response[data + 3] & 0xff);
                records.add(new Record(ip, type, ttl, now));
            } else if (type == Record.TYPE_CNAME) {
                records.add(new Record(readName(response, data), type, ttl, now));
            }
            pos = data + length;
        }
        return records.toArray(new Record[0]);
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write((value >> 8) & 0xff);
        out.write(value & 0xff);
    }

    private static int readShort(byte[] b, int pos) throws IOException {
        if (pos + 1 >= b.length) {
            throw new IOException("read past the end of the answer");
        }
        return ((b[pos] & 0xff) << 8) | (b[pos + 1] & 0xff);
    }

    private static int skipName(byte[] b, int pos) throws IOException {
        while (true) {
            if (pos >= b.length) {
                throw new IOException("read past the end of the answer");
            }
            int len = b[pos] & 0xff;
            if (len == 0) {
                return pos + 1;
            }
            if ((len & 0xc0) == 0xc0) {
                return pos + 2;
            }
            pos += len + 1;
        }
    }

    private static String readName(byte[] b, int pos) throws IOException {
        StringBuilder name = new StringBuilder();
        int jumps = 0;
        while (true) {
            if (pos >= b.length) {
                throw new IOException("read past the end of the answer");
            }
            int len = b[pos] & 0xff;
            if (len == 0) {
                break;
            }
            if ((len & 0xc0) == 0xc0) {
                if (++jumps > 16) {
                    throw new IOException("name compression loop");
                }
                pos = readShort(b, pos) & 0x3fff;
                continue;
            }
            if (name.length() > 0) {
                name.append('.');
            }
            name.append(new String(b, pos + 1, len, "US-ASCII"));
            pos += len + 1;
        }
        return name.toString();
    }
}
