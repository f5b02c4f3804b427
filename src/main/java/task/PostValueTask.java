package task;

import androidx.lifecycle.J_2;
import androidx.lifecycle.i;

/**
 * Sets the value waiting in liveData.f on the main thread, and marks nothing as waiting.
 */
public final class PostValueTask implements Runnable {
    private final i liveData;

    public PostValueTask(i liveData) {
        this.liveData = liveData;
    }

    @Override
    public void run() {
        Object value;
        synchronized (liveData.a) {
            value = liveData.f;
            liveData.f = J_2.k;
        }
        liveData.f(value);
    }
}
