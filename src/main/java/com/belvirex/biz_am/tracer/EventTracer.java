package com.belvirex.biz_am.tracer;

/**
 * Entry to analytics events: pick the sink, then build the event.
 * EventTracer.typeUmeng().eventId("x").addAttribute("k", v).trace();
 */
public class EventTracer {

    /**
     * Umeng only.
     */
    public static Builder typeUmeng() {
        return new Builder(1);
    }

    /**
     * The self-built tracking only.
     */
    public static Builder typeSelf() {
        return new Builder(0);
    }

    /**
     * Umeng and the self-built tracking.
     */
    public static Builder typeBoth() {
        return new Builder(2);
    }

    public static class Builder {
        private final int traceType;

        Builder(int traceType) {
            this.traceType = traceType;
        }

        public TraceEvent eventId(String eventId) {
            return new TraceEvent(traceType, eventId);
        }
    }
}
