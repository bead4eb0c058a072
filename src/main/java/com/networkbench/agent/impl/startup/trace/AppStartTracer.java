/*
 * Records a tree of timed traces for an app start on the main thread. startSegment2 creates a root
 * trace and the shared tracer instance. Enter calls hang new traces under the thread's current
 * trace, and exit calls stamp, complete and unwind them, using a per-thread stack to restore the
 * current trace. completeSegment2 closes the open trace, detaches the shared instance and returns
 * the finished segment. Most entry points do nothing while SlowStartMonitor.enabled is false, and
 * entry and exit timestamps are offsets from SlowStartMonitor's base time.
 */
package com.networkbench.agent.impl.startup.trace;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.LogSink;
import com.networkbench.agent.impl.harvest.type.MetricCategory;
import com.networkbench.agent.impl.instrumentation.NBSUnit;
import com.networkbench.agent.impl.instrumentation.TraceStack;
import com.networkbench.agent.impl.util.AgentManager;
import com.networkbench.agent.impl.util.NetworkUtils2;
import com.networkbench.agent.impl.tracing.TracingInactiveException;

import java.util.List;

public class AppStartTracer {
    /**
     * This is the one active tracer held in a static field. It is null before startSegment2 and
     * after completeSegment2, and isSegmentInactive tests exactly that.
     */
    public static AppStartTracer segmentInstance;
    /**
     * New traces attach to this trace as children. It can point at a trace that was never pushed.
     */
    public static ThreadLocal<NBSUnit> currentUnit = new ThreadLocal();
    /**
     * Per-thread stack of pushed traces. After an exit, its top becomes the current trace again.
     */
    public static ThreadLocal<TraceStack<NBSUnit>> unitStack = new ThreadLocal();

    public StartSegment segment;

    private static final LogSink logger = com.networkbench.agent.impl.logging.AgentLogManager.getLogger();


    protected AppStartTracer(BaseTrace rootTrace) {
        segment=new StartSegment(rootTrace);
    }
    public StartSegment getSegment() {
        return segment;
    }

    public static void startSegment2(TraceType.ActionType firstActionType, long appInstallTime, String metricName,Context context) {
        try {

            if (!NetworkUtils2.shouldTrace(context)) {
                return;
            }

            if (!SlowStartMonitor.enabled){
                return;
            }
            AgentLog.log("Appstart   startSegment()   begin !!");

            // Drops any stack left by an earlier start, so the new root sits alone at the bottom
            // of a fresh stack.
            clearThreadLocals();

            long startTimestamp = System.currentTimeMillis();
            BaseTrace rootTrace = new BaseTrace();
            rootTrace.startTime= startTimestamp;
            rootTrace.actionType = TraceType.ActionType.BLANK;
            segmentInstance = new AppStartTracer(rootTrace);
            rootTrace.tracer = segmentInstance;
            pushUnit(rootTrace, currentUnit, unitStack);

            // For an activity-create start only the root is opened here. Any other type also gets
            // a first child trace named metricName.
            if (firstActionType == TraceType.ActionType.ActivityCreate) {
                return;
            }

            enterMethod3(firstActionType, metricName, null);
        } catch (Exception e) {
            // After a failed start this thread has no stack, so later enter calls on it return
            // early.
            clearThreadLocals();
        }
    }
    public static StartSegment completeSegment2() {
        if (!SlowStartMonitor.enabled){
            return null;
        }
        AgentLog.log("Appstart   completeSegment()   end !!");

        // Exits the current trace first, then detaches the shared instance so later calls see the
        // segment as inactive.
        finishSegment();
        AppStartTracer tempTracer = AppStartTracer.segmentInstance;
        AppStartTracer.segmentInstance = null;
        StartSegment result = null;
        if (tempTracer != null){
            if (tempTracer.segment == null){
                return null;
            }
            // A tracer without a segment yields null, but the shared instance has already been
            // cleared.
            result= tempTracer.segment.finish();

        }
        return result;
    }
    public static void pushUnit(BaseTrace trace, ThreadLocal currentUnit, ThreadLocal<TraceStack<NBSUnit>> unitStack) {
        if (trace != null) {
            TraceStack segments = (TraceStack) unitStack.get();
            if (segments == null) {
                segments = new TraceStack();
                unitStack.set(segments);
            }
            // A trace already on top is not pushed again, so repeated pushes of it need only one
            // pop.
            if (segments.isEmpty() || segments.peek() != trace) {
                segments.push(trace);
            }
            currentUnit.set(trace);
        }
    }
    private static void clearThreadLocals(){
        currentUnit.remove();
        unitStack.remove();
    }

    public static void enterMethod3(TraceType.ActionType segmentType, String metricName, List<String> uriAndCategory) {
        if (!SlowStartMonitor.enabled){
            return;
        }
        AgentLog.log("Appstart   enterMethod()   begin !!");

        if (!isMainThread()) {
            return;
        }

        if (TextUtils.isEmpty(metricName)) {
            return;
        }

        // A missing stack means startSegment2 never ran on this thread, or it failed there.
        if (isUnitStackMissing()) {
            return;
        }

        try {
            BaseTrace trace = createUnit(segmentType, metricName, uriAndCategory);
            if (trace == null) {
                return;
            }
            trace.setActionType(segmentType);

            if (shouldPush(uriAndCategory)) {
                pushUnit(trace, currentUnit, unitStack);
            }
        } catch (Exception ignored) {
        }
    }

    // only plain methods and custom events are kept on the unit stack
    private static boolean shouldPush(List uriAndCategory) {
        return uriAndCategory == null || categorize(uriAndCategory) == TraceType.Category.CUSTOM;
    }

    public static void enterCustomMethod(String metricName, List<String> uriAndCategory) {
        if (!SlowStartMonitor.enabled){
            return;
        }
        AgentLog.log("Appstart   enterMethod()   begin !!");
        enterMethod3(TraceType.ActionType.OTHER, metricName, uriAndCategory);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isSegmentInactive() {
        return segmentInstance == null;
    }


    private static BaseTrace createUnit(TraceType.ActionType segmentType, String metricName, List<String> uriAndCategory) throws TracingInactiveException {
        if (isSegmentInactive()) {
            return null;
        }
        BaseTrace parent = (BaseTrace) currentUnit.get();
        if (parent == null) {
            return null;
        }

        BaseTrace trace = new BaseTrace();
        trace.metricName = metricName;
        // For AttachBaseContext the entry timestamp is not set here.
        if (segmentType != TraceType.ActionType.AttachBaseContext){
            // Example: a base time of 1000 and a clock of 1250 give an entry offset of 250 ms.
            trace.entryTimestamp = System.currentTimeMillis() - SlowStartMonitor.getInstance().baseTime;
        }
        trace.category = categorize(uriAndCategory).getValue();
        trace.parentUUID = parent.myUUID;
        trace.tracer = segmentInstance;
        segmentInstance.segment.addTrace(trace);
        parent.addChild(trace);
        // The new trace becomes current even when shouldPush rejects it, so the next enter nests
        // under it until an exit restores the stack top.
        currentUnit.set(trace);
        return trace;
    }

    private static boolean isUnitStackMissing() {
        if (unitStack.get() == null) {
            AgentManager.logLevel.intValue();
            AgentManager.State.RUNNING.getValue();
            return true;
        }
        return false;
    }

    public static void finishSegment() {
        exitTargetMethod2(false);
    }

    public static void exitTargetMethod2(boolean isCustomRequest) {
        try {
            if (!SlowStartMonitor.enabled) {
                return;
            }
            AgentLog.log("Appstart   exitTargetMethod()   end !!");

            if (!isMainThread()) {
                return;
            }
            BaseTrace trace = (BaseTrace) currentUnit.get();

            // Nameless or missing traces are not exited, which leaves the current trace and the
            // stack unchanged.
            if (trace == null || TextUtils.isEmpty(trace.metricName)) {
                AgentManager.logLevel.intValue();
                AgentManager.State.RUNNING.getValue();
                return;
            }

            trace.exitTimestamp = (System.currentTimeMillis() - SlowStartMonitor.getInstance().baseTime);
            // Names ending in #onPostExecute get an exit time but are not completed here.
            if (!trace.metricName.endsWith("#onPostExecute")) {
                trace.complete();
            }
            currentUnit.remove();
            // Pops whatever trace is on top of the stack, then makes the new top current, or null
            // once the stack is empty.
            unitStack.get().pop();

            if (unitStack.get().isEmpty()) {
                currentUnit.set(null);
            } else {
                currentUnit.set(unitStack.get().peek());
            }

            // A prefixed name exited with isCustomRequest false calls finishSegment, which exits
            // the next current trace as well. This repeats while each newly current trace also
            // carries the prefix.
            if (!trace.metricName.startsWith("<_TY_C_API>")) {
                return;
            }
            if (isCustomRequest) {
                return;
            }
            finishSegment();
        } catch (Exception ignored) {
        }
    }

    public static void exitMethod3() {
        try {
            if (!SlowStartMonitor.enabled){
                return;
            }
            AgentLog.log("Appstart   exitMethod()   end !!");

            if (!isMainThread()) {
                return;
            }

            BaseTrace trace = (BaseTrace) currentUnit.get();
            // Once the segment is inactive, nothing is stamped or popped.
            if (isSegmentInactive()) {
                return;
            }

            if (trace == null || TextUtils.isEmpty(trace.metricName)) {
                AgentManager.logLevel.intValue();
                AgentManager.State.RUNNING.getValue();
                return;
            }

            // These lifecycle and async callbacks were pushed and must be popped; other methods
            // complete, are popped only if they are the stack top, and fall back to the stack top.
            if (trace.metricName.endsWith("#onCreate")
                    || trace.metricName.endsWith("#onCreateView")
                    || trace.metricName.endsWith("#onPostExecute")) {
                exitTargetMethod2(false);

            } else {
                trace.exitTimestamp = (System.currentTimeMillis() - SlowStartMonitor.getInstance().baseTime);
                trace.complete();
                currentUnit.remove();
                // A trace that was pushed is popped here, then the stack top becomes current again.
                TraceStack<NBSUnit> stack = unitStack.get();
                if (!stack.isEmpty() && stack.peek() == trace) {
                    stack.pop();
                }
                currentUnit.set(stack.isEmpty() ? null : stack.peek());
            }
        } catch (TracingInactiveException e) {
            e.printStackTrace();
        }
    }

    /**
     * The list must have exactly three entries, with the category name third, and names are
     * matched ignoring case. For example, ["a", "b", "database"] gives DATABASE; any other size or
     * an unknown name gives OTHER.
     */
    public static TraceType.Category categorize(List<String> uriAndCategory) {
        if (uriAndCategory == null || uriAndCategory.size() != 3) {
            return TraceType.Category.OTHER;
        }

        String category = uriAndCategory.get(2);
        if (category.equalsIgnoreCase(MetricCategory.IMAGE.getCategoryName())) {
            return TraceType.Category.BITMAP;
        }
        if (category.equalsIgnoreCase(MetricCategory.JSON.getCategoryName())) {
            return TraceType.Category.JSON;
        }
        if (category.equalsIgnoreCase(MetricCategory.NETWORK.getCategoryName())) {
            return TraceType.Category.NETWORK;
        }
        if (category.equalsIgnoreCase("DATABASE")) {
            return TraceType.Category.DATABASE;
        }
        if (category.equalsIgnoreCase(MetricCategory.CUSTOMEVENT.getCategoryName())) {
            return TraceType.Category.CUSTOM;
        }

        return TraceType.Category.OTHER;
    }

    /**
     * The unit is dropped once the segment is inactive, and any failure while adding it is
     * swallowed.
     */
    public void recordUnit(NBSUnit unit) {
        try {
            if (isSegmentInactive()) {
                return;
            }

            this.segment.addUnit(unit);
        } catch (Throwable e) {
        }
    }

    public static void exitCustomMethod(String key) {
        if (!SlowStartMonitor.enabled){
            return;
        }
        AgentLog.log("Appstart   exitMethodCustom()   end !!");
        // Only the current trace can be closed here, so a key that names a trace deeper in the
        // stack is ignored.
        BaseTrace trace = (BaseTrace) currentUnit.get();
        if (trace == null) {
            return;
        }

        //非自定义请求
        if (!trace.metricName.startsWith("<_TY_C_API>")) {
            return;
        }

        //非当前自定义请求
        if (!trace.metricName.equals(key)) {
            return;
        }

        // Passing true closes just this trace, without cascading into finishSegment.
        if (NetworkUtils2.shouldExitCustom()) {
            exitTargetMethod2(true);
        }

    }
}
