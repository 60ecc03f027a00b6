/*
 * One class whose list serves three different uses, depending on how it was built. With the int
 * constructor the list starts empty. applyTrimPaths reads its entries as path items, and
 * getConvertibleClasses reads them as type mappings. With the Trackers constructor the list holds
 * seven constraint controllers. areAllConstraintsMet asks each applicable controller whether its
 * tracker's current state still blocks the work.
 */
package work.constraints;

import android.graphics.Path;

import animation.PathItem;

import app.support.WorkSpec;

import kotlin.jvm.internal.Intrinsics;

import collections.Joiner;

import controllers.ConstraintController;
import controllers.IdleController;
import controllers.StorageController;
import controllers.TrackerController;

import coroutine.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import logging.Logger;

import mappings.TypeMapping;

import pathutils.PathBuilders;
import pathutils.PathHelper;

import trackers.Tracker;
import trackers.Trackers;

public final class ConstraintControllers {
    public final List items;

    public ConstraintControllers(int kind) {
        // Every kind, including 2 and 3, yields an empty ArrayList.
        switch (kind) {
            case 2:
                this.items = new ArrayList();
                break;
            case 3:
                this.items = new ArrayList();
                break;
            default:
                this.items = new ArrayList();
                break;
        }
    }

    public final void applyTrimPaths(Path path) {
        List list2 = this.items;
        int size = list2.size();
        // Walks from the last item to the first, skipping null or hidden items. Each visible item
        // passes scaleX/100, scaleY/100 and rotation/360; for example, 50, 100 and 90 become 0.5,
        // 1.0 and 0.25.
        while (--size >= 0) {
            PathItem pathItem = (PathItem) list2.get(size);
            PathHelper pathHelper = PathBuilders.HELPER;
            if (pathItem != null && !pathItem.hidden) {
                PathBuilders.applyTrim(path, pathItem.scaleX.value() / 100.0f, pathItem.scaleY.value() / 100.0f, pathItem.rotation.value() / 360.0f);
            }
        }
    }

    public final boolean areAllConstraintsMet(WorkSpec workSpec) {
        Object next;
        ArrayList arrayList = new ArrayList();
        Iterator it = this.items.iterator();
        while (true) {
            // A controller is collected only when it applies to workSpec and isConstrained returns
            // true for its tracker's current state. A controller that does not apply never blocks.
            boolean matches = true;
            if (it.hasNext()) {
                next = it.next();
                ConstraintController constraintController = (ConstraintController) next;
                constraintController.getClass();
                if (constraintController.isApplicable(workSpec)) {
                    Object value = constraintController.tracker.readState();
                    if (!constraintController.isConstrained(value)) {
                        matches = false;
                    }
                } else {
                    matches = false;
                }
                if (matches) {
                    arrayList.add(next);
                }
            } else {
                // The work counts as unconstrained exactly when no controller was collected.
                // Otherwise the blocking controllers are logged by simple name and false is
                // returned.
                if (!arrayList.isEmpty()) {
                    Logger.get().debug(WorkConstraintsTrackerKt.TAG, "Work " + workSpec.id + " constrained by " + Joiner.joinToString(arrayList, null, null, null, SimpleNameTransform.INSTANCE, 31));
                }
                return arrayList.isEmpty();
            }
        }
    }

    public final synchronized ArrayList getConvertibleClasses(Class fromClass, Class toClass) {
        ArrayList<Class> arrayList;
        arrayList = new ArrayList<>();
        // If toClass already accepts fromClass, the result is just toClass. Otherwise each mapping
        // whose source accepts fromClass and whose target fits toClass adds its target once, in
        // list order; the result may be empty.
        if (toClass.isAssignableFrom(fromClass)) {
            arrayList.add(toClass);
        } else {
            for (TypeMapping typeMapping : (List<TypeMapping>) this.items) {
                if (typeMapping.from.isAssignableFrom(fromClass) && toClass.isAssignableFrom(typeMapping.to) && !arrayList.contains(typeMapping.to)) {
                    arrayList.add(typeMapping.to);
                }
            }
        }
        return arrayList;
    }

    public ConstraintControllers(Trackers trackers) {
        Intrinsics.checkNotNullParameter(trackers, "trackers");
        Tracker tracker = trackers.storageTracker;
        // The one storage tracker feeds five controllers: the TrackerControllers with 2 and 3,
        // plus the storage and idle controllers. Battery, network and charging each get their own
        // tracker.
        this.items = Lists.listOf(new ConstraintController[]{new TrackerController(trackers.batteryTracker, 0), new TrackerController(trackers.networkTracker), new TrackerController(trackers.chargingTracker, 4), new TrackerController(tracker, 2), new TrackerController(tracker, 3), new StorageController(tracker), new IdleController(tracker)});
    }
}
