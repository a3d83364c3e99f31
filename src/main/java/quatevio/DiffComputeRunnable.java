/*
 * Diffs the middle parts of two list snapshots, then hands the result to config.resultExecutor
 * inside a DiffDispatch that also receives this runnable. run drops each list's leading and
 * trailing counts, compares only the remaining items through a DiffCallback2 built around config's
 * diffCallback, and calls DiffEngine.calculateDiff with true. moveFlags, extraList and onDone are
 * not read by run itself.
 */
package quatevio;

public class DiffComputeRunnable implements Runnable {

    public final DiffConfig config;
    public final ListSnapshot oldList;
    public final ListSnapshot newList;
    public final int moveFlags;
    public final ListSnapshot extraList;
    public final Runnable onDone;

    public DiffComputeRunnable(DiffConfig config, ListSnapshot oldList, ListSnapshot newList, int moveFlags, ListSnapshot extraList, Runnable onDone) {
        this.config = config;
        this.oldList = oldList;
        this.newList = newList;
        this.moveFlags = moveFlags;
        this.extraList = extraList;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        ListData oldData = oldList.data;
        ListData newData = newList.data;
        DiffCallback callback = config.settings.diffCallback;
        int oldFirst = oldData.leadingCount();
        int newFirst = newData.leadingCount();
        // The leading and trailing counts are both excluded, so a list of size 10 with 2 leading
        // and 3 trailing items gives 10 - 2 - 3 = 5 items to compare.
        int oldSize = oldData.size() - oldFirst - oldData.trailingCount();
        int newSize = newData.size() - newFirst - newData.trailingCount();
        DiffCallback2 localCallback = new DiffCallback2(oldData, oldFirst, newData, callback, oldSize, newSize);
        // Run the diff algorithm
        b40 result = DiffEngine.calculateDiff(localCallback, true);
        // Hand the result over on the config's result executor
        DiffDispatch diffDispatch = new DiffDispatch(this, result);
        config.resultExecutor.execute(diffDispatch);
    }
}
