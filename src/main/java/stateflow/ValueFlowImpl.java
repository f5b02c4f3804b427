package stateflow;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import flowinternal.NullMarkers;

/**
 * The state of a ValueFlow, read through STATE; NullMarkers.NULL_VALUE stands for a null value.
 */
public abstract class ValueFlowImpl implements ValueFlow {
    public static final AtomicReferenceFieldUpdater<ValueFlowImpl, Object> STATE =
            AtomicReferenceFieldUpdater.newUpdater(ValueFlowImpl.class, Object.class, "state");
    private volatile Object state = NullMarkers.NULL_VALUE;
}
