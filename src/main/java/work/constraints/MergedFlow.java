/*
 * Flow that combines several source flows into one. Collecting it runs a combine step inside a new
 * coroutine scope over all the flows and sends the combined results to the given collector.
 */
package work.constraints;

import app.coroutine.context.Resumable;

import kotlin.Unit;

import combine.CombineContinuation;
import combine.CombineTransform;

import flow.Flow;
import flow.FlowCollector;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import startup.ScopeRunner;

public final class MergedFlow implements Flow {

    public final Flow[] flows;

    public MergedFlow(Flow[] flowArr) {
        this.flows = flowArr;
    }

    @Override
    public Object collect(final FlowCollector flowCollector, Resumable resumable) {
        final Flow[] flowArr = this.flows;
        ValuesArrayFactory arrayFactory = new ValuesArrayFactory(3, flowArr);
        MergedFlowTransform transform = new MergedFlowTransform(null);
        CombineTransform combineTransform = new CombineTransform(null, arrayFactory, transform, flowCollector, flowArr);
        CombineContinuation combineContinuation = new CombineContinuation(resumable, resumable.getContext());
        Object result = ScopeRunner.coroutineScope(combineContinuation, combineContinuation, combineTransform);
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        // If the scope suspended, the suspension marker is returned so the caller resumes later.
        // Any other result is reported as Unit, because the values have already gone to
        // flowCollector.
        if (result != coroutineSingletons) {
            result = unit;
        }
        return result == coroutineSingletons ? result : unit;
    }
}
