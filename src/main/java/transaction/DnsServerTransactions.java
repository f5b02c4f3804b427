/*
 * Carries out the three multi-step edits of the server list: deleting a row and moving a row up or
 * down. Each one is a two-step state machine over its own frame. Step 0 saves the arguments and
 * runs the first DAO statement. Step 1 restores them after a suspension, and then the final update
 * or delete runs. When a DAO call returns COROUTINE_SUSPENDED the method returns it at once; the
 * frame re-enters later with empty arguments, so every argument needed later is copied into the
 * frame first.
 */
package transaction;

import app.dnsserver.DnsServerDao_Impl;
import app.dnsserver.RunInTransactionContinuation;
import app.dnsserver.MoveServerUpContinuation;
import app.dnsserver.MoveServerDownContinuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The DAO's transactions, run inside one transaction each. They are suspend functions in the form
 * Kotlin compiles them to: a step that suspends saves its place in the frame, and the frame calls
 * back with null arguments to go on from there.
 */
public final class DnsServerTransactions {
    private DnsServerTransactions() {
    }

    // Closes the gap in sortOrder while the row still exists, then deletes the row.
    public static Object deleteServerById(DnsServerDao_Impl dao, int id, Continuation continuation) {
        RunInTransactionContinuation frame;
        // A frame of this type with the sign bit set means this is a resume; otherwise a new frame
        // wraps the caller's continuation.
        if (continuation instanceof RunInTransactionContinuation && (((RunInTransactionContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (RunInTransactionContinuation) continuation;
            // Removing the sign bit leaves the step number, so label 1 | MIN_VALUE becomes 1.
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new RunInTransactionContinuation(continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (frame.label) {
            case 0:
                // On a first call nothing has failed yet, so this passes.
                ResultKt.throwOnFailure(frame.result);
                frame.dao = dao;
                frame.id = id;
                // label is set before the call, so a resume lands in case 1 with dao and id
                // restored from the frame.
                frame.label = 1;
                if (dao.compactSortOrder(id, frame) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(frame.result);
                dao = frame.dao;
                id = frame.id;
                break;
            case 2:
                ResultKt.throwOnFailure(frame.result);
                // Resumed after deleteById: the work is done, and only a failure is left to
                // rethrow.
                return Unit.INSTANCE;
            default:
                // Any other label means the frame was resumed with no matching call.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        frame.label = 2;
        // Reached straight from step 0 when compactSortOrder did not suspend, or from case 1 after
        // it did.
        if (dao.deleteById(id, frame) == suspended) {
            return suspended;
        }
        return Unit.INSTANCE;
    }

    // Moves the row to a smaller sortOrder: the rows from toSortOrder up to just before it move
    // down the list by one, then the row takes toSortOrder.
    public static Object moveServerUp(DnsServerDao_Impl dao, int id, int fromSortOrder, int toSortOrder, Continuation continuation) {
        MoveServerUpContinuation frame;
        if (continuation instanceof MoveServerUpContinuation && (((MoveServerUpContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (MoveServerUpContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new MoveServerUpContinuation(continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.dao = dao;
                frame.id = id;
                // fromSortOrder is not saved, because only the first statement needs it.
                frame.sortOrder = toSortOrder;
                frame.label = 1;
                // Example: moving from 3 to 1 raises rows 1..2 to 2..3, which frees slot 1; the
                // moved row, still at 3, is outside the range.
                if (dao.increaseSortOrder(toSortOrder, fromSortOrder - 1, frame) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(frame.result);
                dao = frame.dao;
                id = frame.id;
                // A resume passes null and zeros from invokeSuspend, so the real values come from
                // the frame.
                toSortOrder = frame.sortOrder;
                break;
            case 2:
                ResultKt.throwOnFailure(frame.result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        frame.label = 2;
        // Null host, label and enabled keep their stored values, so only sortOrder changes.
        if (dao.update(null, null, toSortOrder, null, id, frame) == suspended) {
            return suspended;
        }
        return Unit.INSTANCE;
    }

    // The mirror of moveServerUp: the rows after the row up to toSortOrder move up by one.
    public static Object moveServerDown(DnsServerDao_Impl dao, int id, int fromSortOrder, int toSortOrder, Continuation continuation) {
        MoveServerDownContinuation frame;
        if (continuation instanceof MoveServerDownContinuation && (((MoveServerDownContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (MoveServerDownContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new MoveServerDownContinuation(continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.dao = dao;
                frame.id = id;
                frame.sortOrder = toSortOrder;
                frame.label = 1;
                // Example: moving from 0 to 2 turns d:0 b:1 a:2 c:3 from a:0 d:1 b:2 c:3, as rows
                // 1..2 drop to 0..1 and the row then takes 2.
                if (dao.decreaseSortOrder(fromSortOrder + 1, toSortOrder, frame) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(frame.result);
                dao = frame.dao;
                id = frame.id;
                toSortOrder = frame.sortOrder;
                break;
            case 2:
                ResultKt.throwOnFailure(frame.result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        frame.label = 2;
        if (dao.update(null, null, toSortOrder, null, id, frame) == suspended) {
            return suspended;
        }
        return Unit.INSTANCE;
    }
}
