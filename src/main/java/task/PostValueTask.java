package task;

import androidx.lifecycle.CoroutineLiveData;

/**
 * Sets the value waiting in liveData.pendingData on the main thread, and marks nothing as waiting.
 */
public final class PostValueTask implements Runnable {
    private final CoroutineLiveData liveData;

    public PostValueTask(CoroutineLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void run() {
        Object value;
        synchronized (liveData.dataLock) {
            value = liveData.pendingData;
            liveData.pendingData = CoroutineLiveData.NOT_SET;
        }
        liveData.setValue(value);
    }
}
