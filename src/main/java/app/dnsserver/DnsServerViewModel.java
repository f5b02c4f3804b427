/*
 * Exposes the repository's list of DNS servers as live data and saves edits in the background. The
 * constructor wraps the repository's observed flow in a CoroutineLiveData whose block is built
 * from that flow and runs in a scope on the immediate main dispatcher with a supervisor job. When
 * the flow already holds a value, that value goes into the live data up front: it is set directly
 * on the main thread and posted from any other thread. save starts a coroutine in viewModelScope
 * for each write.
 */
package app.dnsserver;

import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.internal.ContextScope;
import dispatch.MarkerSymbol;
import executor.MainThreadExecutor;
import executor.TaskExecutorHolder;
import flow.ObservedFlow;
import flowinternal.NullMarkers;
import lambda.DispatchLambda;
import model.DnsServer;
import stateflow.ValueFlow;
import stateflow.ValueFlowImpl;
import task.PostValueTask;

public final class DnsServerViewModel extends ViewModel {
    public final DnsServerRepository repository;
    public final androidx.lifecycle.CoroutineLiveData servers;

    public DnsServerViewModel(DnsServerRepository dnsServerRepository) {
        Intrinsics.checkNotNullParameter(dnsServerRepository, "dnsServerRepository");
        this.repository = dnsServerRepository;
        ObservedFlow allServers = dnsServerRepository.servers;
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        Intrinsics.checkNotNullParameter(allServers, "<this>");
        // Used when the flow's state is the null marker, so the live data then starts at null.
        Object initialValue = null;
        androidx.lifecycle.FlowEmitBlock block = new androidx.lifecycle.FlowEmitBlock(allServers, null);
        androidx.lifecycle.CoroutineLiveData liveData = new androidx.lifecycle.CoroutineLiveData();
        liveData.sources = new SafeIterableMap();
        // The supervisor job keeps one failed child from cancelling the scope's other work; the
        // immediate main dispatcher runs work at once when the caller is already on the main
        // thread.
        CompletableJob supervisorJob = SupervisorKt.SupervisorJob(null);
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain().getImmediate();
        CoroutineContext scopeContext = mainDispatcher.plus(context).plus(supervisorJob);
        // The scope gets its own job when the context carries none
        ContextScope scope = new ContextScope(scopeContext.get(Job.Key) == null ? scopeContext.plus(new JobImpl(null)) : scopeContext);
        liveData.holder = new androidx.lifecycle.DisposeHolder(liveData, block, scope, new DispatchLambda(2, liveData));
        // A flow that already holds a value hands it to the live data right away
        if ((Object) allServers instanceof ValueFlow) {
            // On the main thread the value is set directly. Elsewhere it is stored under the lock
            // on liveData.dataLock and posted to the main thread.
            if (TaskExecutorHolder.getInstance().isMainThread()) {
                ValueFlowImpl valueFlow = (ValueFlowImpl) (ValueFlow) (Object) allServers;
                MarkerSymbol nullMarker = NullMarkers.NULL_VALUE;
                // STATE holds the NULL_VALUE marker when the flow's value is null, so the marker
                // is mapped back to initialValue before setting.
                Object value = ValueFlowImpl.STATE.get(valueFlow);
                liveData.setValue(value != nullMarker ? value : initialValue);
            } else {
                ValueFlowImpl valueFlow = (ValueFlowImpl) (ValueFlow) (Object) allServers;
                MarkerSymbol nullMarker = NullMarkers.NULL_VALUE;
                Object value = ValueFlowImpl.STATE.get(valueFlow);
                if (value != nullMarker) {
                    initialValue = value;
                }
                boolean postNeeded;
                // Under dataLock the NOT_SET check and the store happen together, so two threads
                // cannot both see NOT_SET for the same pending value.
                synchronized (liveData.dataLock) {
                    postNeeded = liveData.pendingData == androidx.lifecycle.CoroutineLiveData.NOT_SET;
                    liveData.pendingData = initialValue;
                }
                // Only the caller that finds NOT_SET in the field queues the task; the others just
                // replace the stored value.
                if (postNeeded) {
                    TaskExecutorHolder executorHolder = TaskExecutorHolder.getInstance();
                    PostValueTask postValueTask = liveData.postValueTask;
                    MainThreadExecutor mainExecutor = executorHolder.delegate;
                    // The main handler is created lazily with a double check under its lock, so
                    // concurrent callers build only one; createAsync gives a handler whose
                    // messages are not held back by sync barriers.
                    if (mainExecutor.mainHandler == null) {
                        Object lock = mainExecutor.lock;
                        synchronized (lock) {
                            if (mainExecutor.mainHandler == null) {
                                mainExecutor.mainHandler = Handler.createAsync(Looper.getMainLooper());
                            }
                        }
                    }
                    mainExecutor.mainHandler.post(postValueTask);
                }
            }
        }
        // Assigned last, after any initial value has been set or queued.
        this.servers = liveData;
    }

    /**
     * Launches in viewModelScope, so the save is cancelled when the view model is cleared;
     * dnsServer must not be null.
     */
    public final void save(DnsServer dnsServer) {
        Intrinsics.checkNotNullParameter(dnsServer, "dnsServer");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveServerContinuation(this, dnsServer, null));
    }
}
