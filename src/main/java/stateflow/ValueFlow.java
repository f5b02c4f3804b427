package stateflow;

import kotlinx.coroutines.flow.StateFlow;

/**
 * A flow that always holds a current value.
 */
public interface ValueFlow extends StateFlow {
}
