/*
 * A one-step state machine over RunnerContinuation frames: run takes back a resumed frame, clears
 * the resumed bit from its resultFlags and finishes with the result it was resumed with.
 */
package unnamed;

public class ContinuationRunner {
    public Object run(RunnerContinuation frame) {
        frame.resultFlags &= ~0x80000000;
        return frame.result;
    }
}
