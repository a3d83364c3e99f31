/*
 * Invocable that calls ScopeRunner with the held scope, that scope's context and a callback bound
 * to this invoker, and returns the runner's result.
 */
package quatevio;

public class ScopeInvoker implements Invocable {
    public final Scope scope;

    public ScopeInvoker(Scope scope) {
        this.scope = scope;
    }

    @Override
    public Object invoke() {
        Scope scope = this.scope;
        return ScopeRunner.run(scope, scope.getContext(), new ScopeInvokeCallback(this));
    }

}
