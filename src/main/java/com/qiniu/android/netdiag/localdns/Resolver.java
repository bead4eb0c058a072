/*
 * Sends one DNS query over UDP to a fixed server on port 53 and parses the reply. Request and
 * response are paired by a random 16-bit message ID.
 */
package com.qiniu.android.netdiag.localdns;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.security.SecureRandom;

public final class Resolver {
    private static final SecureRandom random = new SecureRandom();
    final InetAddress address;

    public Resolver(InetAddress address) {
        this.address = address;
    }

    public Record[] resolve(String domain) throws IOException {
        int randomId;
        // The generator is shared by every Resolver, so draws from it are serialized with this
        // lock.
        synchronized (random) {
            // Keeps the low 16 bits, the width of a DNS message ID; for example, -1 & 0xffff gives
            // 65535.
            randomId = random.nextInt() & 0xffff;
        }

        byte[] out = DnsMessage.buildQuery(domain, randomId);
        byte[] in = udpCommunicate(out);
        if (in == null) {
            throw new DnsException(domain, "cant get answer");
        }
        // The same ID and domain are passed in, so parsing can match the reply to this query.
        return DnsMessage.parseResponse(in, randomId, domain);
    }

    private byte[] udpCommunicate(byte[] query) throws IOException {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            DatagramPacket out = new DatagramPacket(query, query.length, address, 53);
            // receive blocks at most ten seconds, then throws SocketTimeoutException, which leaves
            // resolve as an IOException.
            socket.setSoTimeout(10000);
            socket.send(out);
            // A datagram longer than this 1500-byte buffer is truncated to fit.
            byte[] b = new byte[1500];
            DatagramPacket in = new DatagramPacket(b, b.length);
            socket.receive(in);
            return in.getData();
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }
}
