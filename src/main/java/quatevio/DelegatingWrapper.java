/*
 * Abstract wrapper that exposes a public, reassignable delegate of its own base type.
 */
package quatevio;

public abstract class DelegatingWrapper extends BaseWrapper {
    public BaseWrapper delegate;
}
