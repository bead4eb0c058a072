package com.welvotor.mmlib.hydra.utils;

import com.google.common.base.Charsets;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hashing;
import com.welvotor.mmlib.hydra.HydraDefine;
import com.welvotor.mmlib.mmutils.klog.KLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Each node is placed on the ring numberOfReplicas times, at the hashes of its toString with 0, 1,
 * 2... appended; a key goes to the first node at or after its own hash, wrapping to the start.
 */
public class ConsistentHash<T> {
    private final HashFunction hashFunction;
    private final int numberOfReplicas;
    private final SortedMap<Integer, T> circle = new TreeMap<Integer, T>();

    /**
     * Creates a consistent hash with the specified hash using the supplied
     * nodes.
     * 
     * @param hashFunction the hash function
     * @param numberOfReplicas the number of replicas
     * @param nodes the set of initial nodes
     */
    public ConsistentHash(HashFunction hashFunction, int numberOfReplicas,
            Collection<T> nodes) {
        // A null hash function falls back to murmur3_32.
        if (hashFunction == null) {
            this.hashFunction = Hashing.murmur3_32();
        } else {
            this.hashFunction = hashFunction;
        }
        
        this.numberOfReplicas = numberOfReplicas;

        for (T node : nodes) {
            add(node);
        }
    }
    
    public ConsistentHash(Collection<T> nodes) {
        this(Hashing.murmur3_32(), 100, nodes);
    }

    /**
     * Adds a node to the hash.
     * 
     * @param node the node
     */
    public void add(T node) {
        for (int i = 0; i < numberOfReplicas; i++) {
            // If two points hash alike, the later node takes the point, and removing either node
            // frees it.
            circle.put(hashFunction.hashString(node.toString() + i, Charsets.UTF_8).asInt(), node);
        }
    }
    
    /**
     * Removes a node from the hash.
     * 
     * @param node the node
     */
    public void remove(T node) {
        // Must use the same replica count and hash function as add, or points stay on the ring.
        for (int i = 0; i < numberOfReplicas; i++) {
            circle.remove(hashFunction.hashString(node.toString() + i, Charsets.UTF_8).asInt());
        }
    }
    
    /**
     * Gets the node for the specified key.
     *  
     * @param key the key
     * @return the node
     */
    public T get(Object key) {
        // An empty ring gives null.
        if (circle.isEmpty()) {
            return null;
        }
        String str;
        if (key == null) {
            // All null keys map to one fixed string, so they always land on the same node.
            str = "DEAFUTLT";
            KLog.w(HydraDefine.LOG_TAG, "HASH : key is empty ");
        } else {
            str = key.toString();
        }
        
        int hash =  hashFunction.hashString(str, Charsets.UTF_8).asInt();

        if (!circle.containsKey(hash)) {
            SortedMap<Integer, T> tailMap = circle.tailMap(hash);
            // No point at or above the hash: wrap round to the lowest point on the ring.
            hash = tailMap.isEmpty() ? circle.firstKey() : tailMap.firstKey();
        }
        return circle.get(hash);
    }

    public static void main(String[] args) {
        List<String> list = new ArrayList<String>();
        list.add("10000");
        list.add("20000");
        list.add("30000");
        list.add("40000");
        list.add("50000");
        list.add("60000");
        HashFunction hashFunction = Hashing.murmur3_32();
        System.out.println(hashFunction.hashString("60000", Charsets.UTF_8).toString());
        System.out.println(hashFunction.hashString("60000", Charsets.UTF_8).asInt());
        ConsistentHash<String> consistentHash = new ConsistentHash<String>(hashFunction, 100, list);
        for (long i = 0; i < 100; i += 1) {
            String id = String.valueOf(i);
            System.out.println(id + "---" + consistentHash.get(id));
        }
    }
}
