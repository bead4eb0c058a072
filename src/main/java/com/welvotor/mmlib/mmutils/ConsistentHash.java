/*
 * Maps keys to nodes on a hash ring. Each node is placed at numberOfReplicas points, found by
 * hashing node.toString() with the replica index appended. A key goes to the node at the first
 * point at or after the key's hash, wrapping around to the lowest point. Points are signed 32-bit
 * ints kept in a TreeMap, so ring order is plain int order over the whole int range.
 */
package com.welvotor.mmlib.mmutils;

import com.google.common.base.Charsets;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hashing;
import com.welvotor.mmlib.xlog.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 一致性哈希的实现
 */
public class ConsistentHash<T> {
    /**
     * Used only to warn when get receives a null key.
     */
    private static final Logger logger = LogConfig.TIMER_LOG;
    private final HashFunction hashFunction;
    /**
     * Number of ring points per node. With 0, add places nothing and get always returns null.
     */
    private final int numberOfReplicas;

    /**
     * 一致性Hash圆环
     */
    private final SortedMap<Integer, T> circle = new TreeMap<>();


    /**
     * A null hashFunction falls back to murmur3_32. Nodes are added in iteration order, which
     * decides who owns a point when two replicas hash alike.
     */
    public ConsistentHash(HashFunction hashFunction, int numberOfReplicas, Collection<T> nodes) {
        if(hashFunction == null){
            this.hashFunction = Hashing.murmur3_32();
        }else{
            this.hashFunction = hashFunction;
        }

        this.numberOfReplicas = numberOfReplicas;

        for (T node : nodes) {
            add(node);
        }
    }

    /**
     * Defaults to murmur3_32 with 100 points per node.
     */
    public ConsistentHash(Collection<T> nodes) {
        this(Hashing.murmur3_32(), 100, nodes);
    }

    /**
     * 增加节点
     */
    public void add(T node) {
        for (int i = 0; i < numberOfReplicas; i++) {
            // Point i is the hash of the node string with i appended; for example, node "10000"
            // with i=3 hashes "100003". put overwrites, so a point shared by two nodes keeps the
            // node added last.
            circle.put(hashFunction.hashString(node.toString() +  i, Charsets.UTF_8).asInt(), node);
        }
    }


    /**
     * 删除节点
     */
    public void remove(T node) {
        for (int i = 0; i < numberOfReplicas; i++) {
            // Recomputes the same points as add, so node.toString() must be unchanged since the
            // node was added. Each point is cleared whatever node currently holds it.
            circle.remove(hashFunction.hashString(node.toString() +  i, Charsets.UTF_8).asInt());
        }
    }

    /**
     * 取得顺时针方向上距离一致性Hash中的键值最近的那个节点
     */
    public T get(Object key) {
        if (circle.isEmpty()) {
            return null;
        }
        // A null key hashes a fixed fallback string, so every null key lands on the same node.
        String ss = "DEAFUTLT";
        if (key == null) {
            logger.w("HASH : key is empty ");
        }else{
            ss = key.toString();
        }
        int hash = hashFunction.hashString(ss, Charsets.UTF_8).asInt();
        // Example with points 10, 50 and 90: hash 60 gives tailMap {90} and the node at 90. Hash
        // 95 gives an empty tail, so it wraps to firstKey 10. Hash 50 matches exactly and skips
        // the search.
        if (!circle.containsKey(hash)) {
            SortedMap<Integer, T> tailMap = circle.tailMap(hash); //返回此映射的部分视图，其键大于等于 hash
            hash = tailMap.isEmpty() ? circle.firstKey() : tailMap.firstKey();
        }
        return circle.get(hash);
    }

    /**
     * Demo that prints one node string's murmur3 hash, both as hex and as an int. It then prints
     * which of six nodes each key "0" to "99" maps to.
     */
    public static void main(String[] args) {
        List<String> nodes = new ArrayList<String>();
        nodes.add("10000");
        nodes.add("20000");
        nodes.add("30000");
        nodes.add("40000");
        nodes.add("50000");
        nodes.add("60000");


        HashFunction hf = Hashing.murmur3_32();

        System.out.println(hf.hashString("60000" , Charsets.UTF_8).toString());
        System.out.println(hf.hashString("60000" , Charsets.UTF_8).asInt());


        ConsistentHash<String> consistentHash = new ConsistentHash<String>(hf , 100 , nodes);


        for (long iiii = 0L; iiii < 100; iiii+=1){
            String ti = String.valueOf(iiii);
            System.out.println(ti + "---" + consistentHash.get(ti));
        }

    }
}
