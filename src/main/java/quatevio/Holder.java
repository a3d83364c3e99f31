/*
 * Holds only DEFAULT, a single shared DefaultHolder created when the interface is initialized.
 */
package quatevio;

public interface Holder {
    Holder DEFAULT = new DefaultHolder();
}
