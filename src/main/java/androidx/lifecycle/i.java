package androidx.lifecycle;

import java.util.Map;

import collection.LinkedEntryMap;
import task.PostValueTask;

/**
 * The LiveData that DnsServerViewModel builds over a flow. While it has active observers its
 * runner m runs the block that emits the flow's values. A value posted from another thread waits
 * in f, under the lock a, until the task j sets it on the main thread. l holds the LiveData
 * sources this one observes, with their observers.
 */
public class i<T> extends MutableLiveData<T> {
    public final Object a = new Object();
    public volatile Object f = J_2.k;
    public final PostValueTask j = new PostValueTask(this);
    public LinkedEntryMap l;
    public DisposeHolder m;

    public final void f(Object value) {
        setValue((T) value);
    }

    // Stops observing every source, so none can set a value over the one set next.
    public final void clearSource() {
        for (Object entry : l) {
            LiveData source = (LiveData) ((Map.Entry) entry).getKey();
            source.removeObserver((Observer) ((Map.Entry) entry).getValue());
            l.remove(source);
        }
    }

    @Override
    protected void onActive() {
        super.onActive();
        if (m != null) {
            m.maybeRun();
        }
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        if (m != null) {
            m.cancel();
        }
    }
}
