/*
 * Pairs a Task with an int priority and orders items by ascending priority; items with equal
 * priorities compare as 0 whatever their tasks.
 */
package quatevio;

public final class PrioritizedItem implements Comparable {

    public final Task task;

    public final int priority;

    public PrioritizedItem(int priority, Task task) {
        this.priority = priority;
        this.task = task;
    }

    @Override
    public int compareTo(Object o) {
        PrioritizedItem that = (PrioritizedItem) o;
        return Integer.compare(priority, that.priority);
    }
}
