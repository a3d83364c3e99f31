/*
 * Holds a single shared ConverterFactory, created when the class initializes.
 */
package quatevio;

public abstract class InstanceHolder2 {
    public static final ConverterFactory instance = new ConverterFactory();
}
