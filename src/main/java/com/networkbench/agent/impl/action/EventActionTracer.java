/*
 * Tracks one user action at a time, plus the method calls and network requests inside it, and
 * feeds completed nodes into an ActionTrace. The action is global (currentAction), while each
 * thread keeps its own current unit and a stack of open units in thread locals. enterEventAction
 * opens the action with a root node; enterMethod2/exitMethod2, exitMethodCustom2 and
 * enterNetworkSegment2/exitNetworkSegment2 open and close child nodes under the current unit, and
 * completing a node hands it back through addUnit. exitEventAction2 finishes the action, wraps it
 * in an EventAction and queues it for harvest. Each enter and exit method first returns when the
 * agent or UI tracing is disabled.
 */
package com.networkbench.agent.impl.action;

import android.text.TextUtils;

import com.networkbench.agent.impl.trace.BaseTracer;
import com.networkbench.agent.impl.startup.trace.AppStartTracer;
import com.networkbench.agent.impl.startup.trace.SlowStartMonitor;
import com.networkbench.agent.impl.startup.trace.TraceType;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.http.data.HttpTransaction;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.instrumentation.NBSUnit;
import com.networkbench.agent.impl.instrumentation.TraceStack;
import com.networkbench.agent.impl.util.AgentManager;
import com.networkbench.agent.impl.util.NetworkUtils2;
import com.networkbench.agent.impl.tracing.TracingInactiveException;

import java.util.List;

public class EventActionTracer extends BaseTracer {

    /**
     * The unit that new children attach to on this thread; when it is unset, startTrace falls back
     * to the action's root node.
     */
    public static ThreadLocal<NBSUnit> currentUnit = new ThreadLocal<NBSUnit>();
    /**
     * Per-thread stack of open units, used to find the unit to close when currentUnit is unset and
     * to restore currentUnit after a pop.
     */
    public static ThreadLocal<TraceStack<NBSUnit>> traceStackLocal = new ThreadLocal<TraceStack<NBSUnit>>();

    /**
     * Only one action is tracked; entering a new action replaces this reference without finishing
     * the previous one.
     */
    public static EventActionTracer currentAction;
    public ActionTrace rootTrace;
    public long startTime;
    public String actionName;

    protected EventActionTracer(TraceNode rootTrace, String actionName) {
        this.rootTrace = new ActionTrace(rootTrace);
        this.actionName = actionName;
        this.startTime = System.currentTimeMillis();
    }

    /**
     * The new root node takes the action name as its metricName and points back to its tracer
     * through enclosingAction, which complete() and exitEventAction2 rely on.
     */
    public static void enterEventAction(String actionName) {
        try {
            if (!AgentManager.getInstance().isEnabled())
                return;

            Harvest.getInstance();
            if (!Harvest.isUI_enabled())
                return;

            AgentLog.verbose("event action  enterEvenAction()   begin !!");

            AgentLog.debug("enterEvenAction begin" + System.currentTimeMillis() + ", segmentName:" + actionName);
            TraceNode rootTrace = new TraceNode();
            rootTrace.metricName = actionName;
            currentAction = new EventActionTracer(rootTrace, actionName);
            rootTrace.enclosingAction = currentAction;
            AppStartTracer.pushUnit(rootTrace, currentUnit, traceStackLocal);
        } catch (Exception e) {
        }
    }

    /**
     * Requires an active action; with currentAction null the dereference throws.
     */
    public static long elapsedSinceStart(long currentTime) {
        return currentTime - currentAction.rootTrace.startTime;
    }

    /**
     * Prefers this thread's current unit and otherwise falls back to the root node, so it returns
     * null only when neither exists.
     */
    private static TraceNode activeTrace() {
        TraceNode threadLocal = (TraceNode) currentUnit.get();
        if (threadLocal != null) {
            return threadLocal;
        }
        return currentTrace();
    }

    public static TraceNode currentTrace() {
        return (currentAction != null) ? currentAction.rootTrace.trace : null;
    }

    /**
     * Closes the action that owns the active unit: it resets this thread's unit and stack, stamps
     * the root exit time through markFinished, adds an EventAction to the harvest data, then
     * clears currentAction.
     */
    public static void exitEventAction2() {
        try {
            if (!AgentManager.getInstance().isEnabled())
                return;

            Harvest.getInstance();
            if (!Harvest.isUI_enabled())
                return;

            AgentLog.verbose("event action  exitEventAction()   end !!");

            EventActionTracer actionTracer = null;
            try {
                if (activeTrace() == null) {
                    return;
                }
                actionTracer = activeTrace().enclosingAction;
            } catch (Throwable e) {
                AgentLog.debug("get nowTracer error!");
            }

            // The thread state is reset before the tracer null check, so this thread is cleared
            // even when no owning tracer was found.
            currentUnit.remove();
            // The stack may be missing on this thread, in which case there is nothing to clear.
            if (traceStackLocal.get() != null)
                traceStackLocal.get().clear();

            if (actionTracer == null) {
                return;
            }

            ActionTrace rootTrace = actionTracer.rootTrace.markFinished();

            AgentLog.debug("eventV2: event trace duration : " + actionTracer.rootTrace.trace.exitTimestamp);

            if (currentAction == null) {
                return;
            }

            // The node tree comes from the tracer found through the active unit, while the start
            // time and name come from currentAction; these are one object when the active unit
            // belongs to the current action.
            EventAction action = new EventAction(rootTrace, currentAction.startTime , currentAction.actionName);

            if (Harvest.getInstance().getHarvestData() != null) {
                Harvest.getInstance().getHarvestData().getNbsEventActions().addAction(action);
            }

            // With currentAction null, isTracingDisabled is true on the main thread, so later
            // main-thread method traces and addUnit calls are ignored until the next
            // enterEventAction.
            currentAction = null;
        } catch (Exception e) {
            AgentLog.debug("exitEventAction har an error  " + e.toString());
        }
    }

    /**
     * Opens a child node for a method call. A null parameter list, an empty class name, or a
     * main-thread call with no action is ignored. Only nodes categorized as CUSTOM are pushed onto
     * the thread's stack; the rest are only set as currentUnit, for exitMethod2 to close.
     */
    public static void enterMethod2(String className, List<String> paramsTypeString) {
        try {
            if (!AgentManager.getInstance().isEnabled())
                return;

            Harvest.getInstance();
            if (!Harvest.isUI_enabled())
                return;

            AgentLog.verbose("event action  enterMethod()   begin !!");


            if (paramsTypeString == null)
                return;

            if (TextUtils.isEmpty(className)) {
                return;
            }

            if (isTracingDisabled()) {
                return;
            }

            TraceNode trace = startTrace(className, paramsTypeString);

            if (trace != null) {
                currentUnit.set(trace);
            }

            if (isCustomTrace(paramsTypeString)) {
                AppStartTracer.pushUnit(trace, currentUnit, traceStackLocal);
            }

        } catch (Exception e) {
        }
    }

    /**
     * A null list counts as custom.
     */
    private static boolean isCustomTrace(List<String> paramsTypeString) {
        return paramsTypeString == null || AppStartTracer.categorize(paramsTypeString) == TraceType.Category.CUSTOM;

    }

    public static void exitMethod2() {
        if (!AgentManager.getInstance().isEnabled())
            return;

        Harvest.getInstance();
        if (!Harvest.isUI_enabled())
            return;

        AgentLog.verbose("event action  exitMethod()   end !!");
        exitMethodInternal();
    }

    /**
     * Closes the current unit only if it has a name: stamps its exit time, completes it so the
     * action records it, and clears currentUnit without touching the stack. For names starting
     * with "<_TY_C_API>" it calls exitMethod2 again, which finds currentUnit cleared and returns.
     */
    private static void exitMethodInternal() {
        try {
            TraceNode threadLocalTrace = (TraceNode) currentUnit.get();
            if (threadLocalTrace == null) {
                return;
            }
            if (TextUtils.isEmpty(threadLocalTrace.metricName)) {
                return;
            }

            threadLocalTrace.exitTimestamp = System.currentTimeMillis();
            threadLocalTrace.complete();
            currentUnit.remove();

            if (!threadLocalTrace.metricName.startsWith("<_TY_C_API>")) {
                return;
            }

            exitMethod2();
        } catch (Exception e) {
        }
    }

    /**
     * Closes a custom method node only on a match: the unit is this thread's current one or,
     * failing that, the stack top, and its name must start with "<_TY_C_API>" and equal
     * classFullName exactly. Any other unit is left open.
     */
    public static void exitMethodCustom2(String classFullName) {
        if (!AgentManager.getInstance().isEnabled())
            return;

        Harvest.getInstance();
        if (!Harvest.isUI_enabled())
            return;

        AgentLog.verbose("event action  exitMethodCustom()   end !!");

        try {
            TraceNode threadLocalTrace = (TraceNode) currentUnit.get();

            if (threadLocalTrace == null) {

                if (traceStackLocal.get() == null)
                    return;

                if (traceStackLocal.get().isEmpty())
                    return;

                threadLocalTrace = (TraceNode) traceStackLocal.get().peek();
            }

            if (threadLocalTrace == null || TextUtils.isEmpty(threadLocalTrace.metricName)) {
                if (AgentManager.agentState.intValue() != AgentManager.State.RUNNING.getValue())
                    AgentLog.debug("exitMethod : eventActionUnit threadLocalTrace is null");
                return;
            }

            if (!threadLocalTrace.metricName.startsWith("<_TY_C_API>")) {
                AgentLog.info("error exit trace, ignore");
                return;
            }

            if (!threadLocalTrace.metricName.equals(classFullName)) {
                return;
            }

            threadLocalTrace.exitTimestamp = System.currentTimeMillis();
            AgentLog.info("metricName : " + threadLocalTrace.metricName + "  slowStartFuncItem exitTimestamp :  " + (System.currentTimeMillis() - SlowStartMonitor.getInstance().startTimestamp));
            threadLocalTrace.complete();
            currentUnit.remove();

            // Popping assumes the closed unit is the stack top; currentUnit then becomes the next
            // open unit, or null when the stack is empty, and the empty stack stays attached to
            // the thread.
            traceStackLocal.get().pop();

            if (traceStackLocal.get().isEmpty())
                currentUnit.set(null);
            else
                currentUnit.set(traceStackLocal.get().peek());


        } catch (Exception e) {
        }
    }


    /**
     * Creates a child under this thread's current unit, or the root node if there is none, stamps
     * its entry time, and registers it as active before linking it to the parent. Returns null
     * when there is no parent at all, and throws TracingInactiveException on the main thread with
     * no action.
     */
    private static TraceNode startTrace(String name, List paramsTypeString) throws TracingInactiveException {
        if (isTracingDisabled()) {
            AgentLog.debug("eventAction start engine is inactive");
            throw new TracingInactiveException();
        }
        TraceNode threadLocal = (TraceNode) currentUnit.get();
        if (threadLocal == null) {
            threadLocal = currentTrace();
        }
        if (threadLocal == null) {
            return null;
        }
        TraceNode currentTrace = new TraceNode();
        currentTrace.entryTimestamp = System.currentTimeMillis();
        currentTrace.metricName = name;
        // Main-thread nodes get mode 1, which ActionTrace serializes with a start offset of 0;
        // other threads get mode 2.
        currentTrace.traceMode = NetworkUtils2.isMainThread() ? 1 : 2;
        currentTrace.traceType = AppStartTracer.categorize(paramsTypeString).getValue();
        currentTrace.parentUUID = threadLocal.myUUID;
        currentTrace.enclosingAction = currentAction;
        // Uses currentAction rather than the parent's enclosingAction, so a node is registered
        // with whichever action is current when it starts.
        currentAction.rootTrace.addActiveUnit(currentTrace);
        threadLocal.addChild(currentTrace);
        return currentTrace;
    }

    /**
     * Off the main thread this never reports disabled, even with no action; there startTrace
     * returns null only when it finds no parent.
     */
    public static boolean isTracingDisabled() {
        if (!NetworkUtils2.isMainThread()) {
            return false;
        }
        return currentAction == null;
    }

    public static boolean isNoActiveAction() {
        return currentAction == null;
    }

    public static boolean isTraceStackMissing() {
        if (traceStackLocal.get() == null) {
            AgentLog.debug("event traceStackThreadLocal is null ");
            return true;
        }
        return false;
    }

    /**
     * Called by TraceNode.complete for each finished node, which is passed to
     * ActionTrace.removeUnit to be stored. On the main thread, once exitEventAction2 has cleared
     * currentAction, the node is ignored; on other threads it still goes through the post-finish
     * window.
     */
    @Override
    public void addUnit(NBSUnit unit) {
        try {
            if (isTracingDisabled()) {
                return;
            }
            this.rootTrace.removeUnit(unit);
        } catch (Throwable e) {
        }
    }

    /**
     * Opens a network node under the current unit and pushes it onto this thread's stack. Returns
     * the root node's metricName, which is the action name, or an empty string when disabled, with
     * no action, or on error.
     */
    public static String enterNetworkSegment2(String segmentName) {
        try {

            if (!AgentManager.getInstance().isEnabled())
                return "";

            Harvest.getInstance();
            if (!Harvest.isUI_enabled())
                return "";

            if (!NetworkUtils2.isTrue(Harvest.isHttp_network_enabled()))
                return "";

            AgentLog.verbose("event action  enterNetworkSegment()   begin !!");

            if (isNoActiveAction())
                return "";

            try {
                TraceNode trace = startTrace(segmentName, null);
                trace.traceType = TraceType.Category.NETWORK.getValue();
                if (trace != null)
                    AppStartTracer.pushUnit(trace, currentUnit, traceStackLocal);
            } catch (TracingInactiveException e) {
            }

            TraceNode now = currentTrace();

            if (now != null)
                return now.metricName;

        } catch (Exception e) {
            AgentLog.debug("enterNetworkSegment had error --> name: " + segmentName + "    Exception  : " + e);
        }
        return "";
    }

    /**
     * Closes the network node found at this thread's current unit or stack top: stamps its exit
     * time, attaches the transaction, completes it, then pops the stack.
     */
    public static void exitNetworkSegment2(HttpTransaction transaction) {
        try {
            if (!AgentManager.getInstance().isEnabled())
                return;

            Harvest.getInstance();
            if (!Harvest.isUI_enabled())
                return;

            if (!NetworkUtils2.isTrue(Harvest.isHttp_network_enabled()))
                return;

            AgentLog.verbose("event action  exitNetworkSegment()   end !!");

            TraceNode threadLocalTrace = (TraceNode) currentUnit.get();

            if (threadLocalTrace == null) {
                if (traceStackLocal.get() == null) {
                    AgentLog.info("metricName :  exitNetworkSegment  traceStackThreadLocal was null");
                    return;
                }

                if (traceStackLocal.get().isEmpty())
                    return;

                threadLocalTrace = (TraceNode) traceStackLocal.get().peek();
            }

            if (threadLocalTrace == null) {
                return;
            }

            threadLocalTrace.exitTimestamp = System.currentTimeMillis();
            threadLocalTrace.transaction = transaction;
            // The segment name given at entry is replaced by the request type's name.
            threadLocalTrace.metricName = transaction.getRequestType().name();
            threadLocalTrace.complete();

            currentUnit.remove();

            // As in exitMethodCustom2, the top is popped whichever unit was closed; currentUnit
            // then moves to the next open unit.
            traceStackLocal.get().pop();

            // an emptied stack is dropped from this thread
            if (traceStackLocal.get().isEmpty())
                traceStackLocal.set(null);
            else
                currentUnit.set(traceStackLocal.get().peek());
        } catch (Exception e) {
        }
    }
}
