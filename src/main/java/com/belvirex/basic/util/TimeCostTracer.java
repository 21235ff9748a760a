/*
 * Named stopwatches kept in a static registry. of(name) returns the existing tracer, or creates
 * one whose clock starts now. record logs the milliseconds since the start. stop logs a final
 * record and removes the tracer, so the next of(name) starts fresh.
 */
package com.belvirex.basic.util;

import com.belvirex.basic.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Remark: 耗时统计，按名称记录各节点距 start 的耗时
 */
public class TimeCostTracer {

    private static final String TAG = "TimeCostTracer";
    private static final Map<String, TimeCostTracer> TRACERS = new HashMap<>();

    private final String mName;
    private long mStartTime;

    private TimeCostTracer(String name) {
        mName = name;
        mStartTime = System.currentTimeMillis();
    }

    /**
     * Repeated calls with the same name share one start time unless start() resets it.
     */
    public static synchronized TimeCostTracer of(String name) {
        TimeCostTracer tracer = TRACERS.get(name);
        if (tracer == null) {
            tracer = new TimeCostTracer(name);
            TRACERS.put(name, tracer);
        }
        return tracer;
    }

    public TimeCostTracer start() {
        mStartTime = System.currentTimeMillis();
        return this;
    }

    public TimeCostTracer record(String node) {
        // Example: started at 1000 and recorded at 1350, this logs "name node cost=350ms".
        LogUtil.i(TAG, mName + " " + node + " cost=" + (System.currentTimeMillis() - mStartTime) + "ms");
        return this;
    }

    public void stop() {
        record("stop");
        synchronized (TimeCostTracer.class) {
            TRACERS.remove(mName);
        }
    }
}
