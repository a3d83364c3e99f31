/*
 * One-argument callback that pushes a DisplayState into a paging data source chosen by kind. Kind
 * 0 sets only the state of a load-after coroutine's data source. Kind 1 sets both state and
 * pagingState of an initial-load coroutine's data source. The owner is cast to the coroutine type
 * that matches kind, and any other kind makes invoke throw.
 */
package quatevio;

public final class PagingStateForwarder extends LambdaBase implements UnaryFunction {
    public final int kind;
    public final Object owner;

    @Override
    public final Object invoke(Object p1) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            forwardInitialState(p1);
            return UnitValue.INSTANCE;
        }
        this.forwardLoadAfterState((DisplayState) p1);
        return UnitValue.INSTANCE;
    }

    public PagingStateForwarder(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    private void forwardLoadAfterState(DisplayState it) {
        NullChecks.checkParameterNotNull(it, "it");
        ((PagingLoadAfterCoroutine) owner).dataSource.state.setValue(it);
    }

    private void forwardInitialState(Object arg) {
        DisplayState pagingState = (DisplayState) arg;
        // The initial load writes the same state to both values; a load-after update leaves
        // pagingState as it was.
        NullChecks.checkParameterNotNull(pagingState, "pagingState");
        ((PagingInitialLoadCoroutine) owner).dataSource.state.setValue(pagingState);
        ((PagingInitialLoadCoroutine) owner).dataSource.pagingState.setValue(pagingState);
    }
}
