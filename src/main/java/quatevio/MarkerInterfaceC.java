/*
 * Empty interface; implementing it adds a type and no methods.
 */
package quatevio;

public interface MarkerInterfaceC {
}
