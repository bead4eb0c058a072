/*
 * A Byte-keyed Map that adds primitive byte overloads of get, put, remove and containsKey, plus an
 * entries view whose elements expose a primitive key and a settable value.
 */
package com.welvotor.mmlib.hydra.utils.collocation;

import java.util.Map;

public abstract interface ByteObjectMap<V>
        extends Map<Byte, V> {
    public abstract V get(byte key);

    public abstract V put(byte key, V value);

    public abstract V remove(byte key);

    public abstract boolean containsKey(byte key);

    public abstract Iterable<PrimitiveEntry<V>> entries();

    public static abstract interface PrimitiveEntry<V> {
        public abstract byte key();

        public abstract V value();

        public abstract void setValue(V value);
    }
}
