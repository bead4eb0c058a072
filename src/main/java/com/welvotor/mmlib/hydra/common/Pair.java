package com.welvotor.mmlib.hydra.common;

/**
 * Two values kept together, e.g. a request processor and the executor it runs on.
 */
public class Pair<T1, T2> {
    private T1 object1;
    private T2 object2;

    public Pair(T1 object1, T2 object2) {
        this.object1 = object1;
        this.object2 = object2;
    }

    public T1 getObject1() {
        return object1;
    }

    public T2 getObject2() {
        return object2;
    }
}
