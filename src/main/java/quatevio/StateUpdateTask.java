/*
 * Runnable that, when run, calls updateState on the captured ListSnapshot with the two booleans
 * given at construction.
 */
package quatevio;

public class StateUpdateTask implements Runnable {

    public final boolean arg1;
    public final boolean arg2;
    public final ListSnapshot snapshot;

    public StateUpdateTask(ListSnapshot listSnapshot, boolean arg1, boolean arg2) {
        this.snapshot = listSnapshot;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void run() {
        snapshot.updateState(arg1, arg2);
    }
}
