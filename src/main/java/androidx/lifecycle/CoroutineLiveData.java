package androidx.lifecycle;

import java.util.Map;

import androidx.arch.core.internal.SafeIterableMap;
import task.PostValueTask;

/**
 * The LiveData that DnsServerViewModel builds over a flow. While it has active observers its
 * holder runs the block that emits the flow's values. A value posted from another thread waits in
 * pendingData, under dataLock, until postValueTask sets it on the main thread. sources holds the
 * LiveData sources this one observes, with their observers.
 */
public class CoroutineLiveData<T> extends MutableLiveData<T> {
    /** LiveData's mark for "no value waiting to be posted". */
    public static final Object NOT_SET = LiveData.NOT_SET;

    public final Object dataLock = new Object();
    public volatile Object pendingData = NOT_SET;
    public final PostValueTask postValueTask = new PostValueTask(this);
    public SafeIterableMap sources;
    public DisposeHolder holder;

    // Stops observing every source, so none can set a value over the one set next.
    public final void clearSource() {
        for (Object entry : sources) {
            LiveData source = (LiveData) ((Map.Entry) entry).getKey();
            source.removeObserver((Observer) ((Map.Entry) entry).getValue());
            sources.remove(source);
        }
    }

    @Override
    protected void onActive() {
        super.onActive();
        if (holder != null) {
            holder.maybeRun();
        }
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        if (holder != null) {
            holder.cancel();
        }
    }
}
