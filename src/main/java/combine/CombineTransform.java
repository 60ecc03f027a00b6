/*
 * Combines several flows into one. invoke collects each flow into a shared array of latest values,
 * and once every slot is filled it emits the transform of a copy on each new value.
 */
package combine;

import app.coroutine.context.Resumable;

import flow.Flow;
import flow.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;

import work.constraints.MergedFlowTransform;

/**
 * Collects every flow; once each has given a value, every new value sends the transform of all
 * latest values to the collector.
 */
public final class CombineTransform {
    public final Function0 arrayFactory;
    public final MergedFlowTransform transform;
    public final FlowCollector collector;
    public final Flow[] flows;

    public CombineTransform(Resumable completion, Function0 arrayFactory, MergedFlowTransform transform,
            FlowCollector collector, Flow[] flows) {
        this.arrayFactory = arrayFactory;
        this.transform = transform;
        this.collector = collector;
        this.flows = flows;
    }

    public Object invoke(Object scope, Resumable completion) {
        // The factory must give a fresh array of flows.length nulls, since null marks a flow that
        // has no value yet.
        Object[] latest = (Object[]) arrayFactory.invoke();
        // A one-slot array so the lambdas can count down. With two flows: A gives 1 (missing 1,
        // nothing sent), then B gives x (missing 0, sends the transform of [1, x]), then A gives 2
        // (sends [2, x]).
        int[] missing = {flows.length};
        for (int i = 0; i < flows.length; i++) {
            int index = i;
            flows[i].collect((value, resumable) -> {
                if (latest[index] == null) {
                    missing[0]--;
                }
                latest[index] = value;
                // The clone keeps the array handed on from changing under later values.
                return missing[0] == 0 ? collector.emit(transform.invoke(latest.clone()), resumable) : Unit.INSTANCE;
            }, completion);
        }
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
