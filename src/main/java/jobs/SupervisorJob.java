package jobs;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

/**
 * kotlinx's supervisor job: a failing child cancels neither this job nor its other children.
 */
public final class SupervisorJob extends JobImpl {
    public SupervisorJob(Job parent) {
        super(parent);
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        return false;
    }
}
