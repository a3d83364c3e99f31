/*
 * Interface whose only member is a shared DefaultServiceRegistry constant.
 */
package quatevio;

public interface ServiceRegistry2 {
    public static final ServiceRegistry2 DEFAULT = new DefaultServiceRegistry();
}
