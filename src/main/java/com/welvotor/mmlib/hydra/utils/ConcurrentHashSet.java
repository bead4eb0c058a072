package com.welvotor.mmlib.hydra.utils;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Thread-safe set backed by a ConcurrentHashMap; iteration never throws ConcurrentModificationException.
 */
public class ConcurrentHashSet<E> extends AbstractSet<E> {
    private static final Object PRESENT = new Object();
    private final ConcurrentHashMap<E, Object> map = new ConcurrentHashMap<>();

    public ConcurrentHashSet() {
    }

    @Override
    public Iterator<E> iterator() {
        return map.keySet().iterator();
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean contains(Object o) {
        return map.containsKey(o);
    }

    @Override
    public boolean add(E e) {
        return map.put(e, PRESENT) == null;
    }

    @Override
    public boolean remove(Object o) {
        return map.remove(o) != null;
    }

    @Override
    public void clear() {
        map.clear();
    }
}
