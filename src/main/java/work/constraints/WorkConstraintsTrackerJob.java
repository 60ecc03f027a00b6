/*
 * Starts constraint tracking for one work spec. It asks each controller whether it applies to the
 * spec, collects the flows of those that do, and sends each combined state to the listener through
 * a ConstraintsListenerCollector. invoke returns whatever the collector or the merged flow's
 * collect returns for the completion it is given.
 */
package work.constraints;

import app.coroutine.context.Resumable;
import app.support.WorkSpec;

import controllers.ConstraintController;

import flow.Flow;

import java.util.ArrayList;
import java.util.List;

/**
 * The tracking job: the flows of the controllers that apply to the spec, merged, each combined
 * state handed to the listener. With none applying, the work is met at once.
 */
public final class WorkConstraintsTrackerJob {
    public final ConstraintControllers controllers;
    public final WorkSpec workSpec;
    public final ConstraintListener listener;

    public WorkConstraintsTrackerJob(ConstraintControllers controllers, WorkSpec workSpec,
            ConstraintListener listener, Resumable completion) {
        this.controllers = controllers;
        this.workSpec = workSpec;
        this.listener = listener;
    }

    public Object invoke(Object scope, Resumable completion) {
        List<Flow> flows = new ArrayList<>();
        for (Object item : controllers.items) {
            // Each item is cast to ConstraintController, so an item of another type throws
            // ClassCastException.
            ConstraintController controller = (ConstraintController) item;
            if (controller.isApplicable(workSpec)) {
                flows.add(controller.track(workSpec));
            }
        }
        ConstraintsListenerCollector collector = new ConstraintsListenerCollector(listener, workSpec);
        // With no applicable controller there is no flow to wait on, so MET is emitted once,
        // directly.
        if (flows.isEmpty()) {
            return collector.emit(ConstraintState.MET, completion);
        }
        return new MergedFlow(flows.toArray(new Flow[0])).collect(collector, completion);
    }
}
