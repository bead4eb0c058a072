package com.welvotor.mmlib.hydra.utils;

public class IDGenerate {

    private volatile static IDGenerate instance;

    /**
     * Epoch offset in milliseconds; the ids count time from this point.
     */
    private final long twepoch = 1420041600000l; //start time
    private final long workerIdBits = 5l;
    private final long datacenterIdBits = 5l;
    //worker maxworkerId
    private final long maxWorkerId = -1l ^ (-1l << workerIdBits);
    //data center maxdatacenterId
    private final long maxDatacenterId = -1l ^ (-1l << datacenterIdBits);
    private final long sequenceBits = 12l;
    //workerId left shift sequence
    private final long workerIdShift = sequenceBits;
    // datacenterId workerId + sequence
    private final long datacenterIdShift = sequenceBits + workerIdBits;
    // timetamp datacenterId + workerId + sequence
    private final long timestampLeftShift = sequenceBits + workerIdBits  + datacenterIdBits;
    // sequence
    private final long sequenceMask = -1l ^ (-1l << sequenceBits);

    private long workerId;
    //datacenter
    private long datacenterId;
    //sequence
    private long sequence = 0l;
    /**
     * -1 makes the first call always take the new-millisecond branch.
     */
    private long lastTimestamp = -1l;


    public static IDGenerate getInstance() {
        if (instance == null) {
            synchronized (IDGenerate.class) {
                if (instance == null) {
                    // The shared instance always uses worker 0 and datacenter 0, so ids are unique
                    // only within one process.
                    instance = new IDGenerate(0, 0);
                }
            }
        }
        return instance;
    }

    private IDGenerate(){}

    public IDGenerate(long workerId, long datacenterId) {
        //check that the ids fit in their bit ranges
        if (workerId > maxWorkerId || workerId < 0) {
            throw new IllegalArgumentException(String.format("worker Id can't be greater than %d or less than 0", maxWorkerId));
        }
        if (datacenterId > maxDatacenterId || datacenterId < 0) {
            throw new IllegalArgumentException(String.format("datacenter Id can't be greater than %d or less than 0", maxDatacenterId));
        }
        this.workerId = workerId;
        this.datacenterId = datacenterId;
    }

    //get sequence
    public synchronized long nextId() {
        long timestamp = timeGen();
        //if less than before timestamp，no id to be generated
        if (timestamp < lastTimestamp) {
            throw new RuntimeException(String.format("Clock moved backwards.  Refusing to generate id for %d milliseconds", lastTimestamp - timestamp));
        }
        //if in the same milliseconds, the sequence increase by1
        if (lastTimestamp == timestamp) {
            // (sequence = (sequence + 1) & 4095) equals to（sequence = (sequence + 1) % 4096） sequenceMask
            sequence = (sequence + 1) & sequenceMask;
            if (sequence == 0) {
            //sequence overflowed within this millisecond, wait for the next one
                timestamp = tilNextMillis(lastTimestamp);
            }
        }
        else { // if different milliseconds, the sequence set to 0, start with 0
            // Every new millisecond starts the sequence at 0 again.
            sequence = 0l;
        }
        lastTimestamp = timestamp;
        // With both ids 0, one ms after twepoch at sequence 3 gives (1 << 22) | 3 = 4194307.
        return ((timestamp - twepoch) << timestampLeftShift) | (datacenterId << datacenterIdShift) | (workerId <<  workerIdShift) | sequence; //combine into one long
    }

    /**
     * if current sequence in 4095, then wait until next ms finish, then return to next ms timestamp.
     * @param lastTimestamp last timestamp (ms)
     * @return next ms timestamp
     */
    protected long tilNextMillis(long lastTimestamp) {
        long timestamp = timeGen();
        // Busy-waits; blocks the caller until the clock moves past lastTimestamp.
        while (timestamp <= lastTimestamp) {
            timestamp = timeGen();
        }
        return timestamp;
    }

    /**
     * sys.currenttimemills
     */
    protected long timeGen() {
        return System.currentTimeMillis();
    }

    /**
     *  test
     */
    public static void main(String[] args) {
        IDGenerate idWorker = new IDGenerate(0, 0);
        for (int i = 0; i < 10000; i++) {
            long id = idWorker.nextId();
            System.out.println(id);
        }
    }

    public static long getNextID(){
        return getInstance().nextId();
    }
}
