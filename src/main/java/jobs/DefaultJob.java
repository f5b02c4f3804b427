package jobs;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

/**
 * kotlinx's plain job: a failing child cancels it and its other children.
 */
public final class DefaultJob extends JobImpl {
    public DefaultJob(Job parent) {
        super(parent);
    }
}
