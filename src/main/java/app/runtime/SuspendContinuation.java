/*
 * Continuation that records the value it is resumed with, marks itself as resumed in stateFlags,
 * and calls the wrapped function again with itself so the function continues from its saved state.
 */
package app.runtime;

import k3.b_2;

public final class SuspendContinuation extends Q2.c_2 {
    public SuspendFunction block;
    public b_2 context;
    public Object result;
    public int stateFlags;
    public final SuspendFunction function;

    public SuspendContinuation(SuspendFunction suspendFunction, Q2.c_2 completionContinuation) {
        super(completionContinuation);
        this.function = suspendFunction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Set the high bit so the function knows it is being resumed
        this.stateFlags |= Integer.MIN_VALUE;
        return this.function.invoke(this);
    }
}
