package quatevio

import java.lang.reflect.InvocationTargetException
import kotlin.reflect.full.IllegalCallableAccessException

/**
 * Something that can be called with positional or named arguments and that describes its
 * parameters, return type, visibility and modality.
 */
interface ReflectCallable<out R> : Describable {
    /**
     * Calls this callable with the specified arguments and returns the result if it was successful,
     * or throws an exception otherwise.
     */
    fun call(vararg  positionalArgs: Any?): R

    /**
     * Calls this callable with the specified arguments and returns the result if it was successful,
     * or throws an exception otherwise.
     */
    @Throws(InstantiationException::class, InvocationTargetException::class, IllegalCallableAccessException::class)
    fun callBy(namedArgs:  Map<ExtendedMarker, Any?>): R

    /**
     * Returns the description of the type of the parameters of this callable.
     */
    val parameters: List<ExtendedMarker>

    /**
     * Returns the type of the value returned by this callable.
     */
    val returnType: NavigationSupport

    /**
     * Returns the type parameters of this callable.
     */
    val typeParameters: List<TypeParameterInfo>

    /**
     * Returns the visibility of this callable.
     */
    val visibility: Visibility2?

    /**
     * The name of this callable.
     */
    val name: String

    /**
     * Returns `true` if this callable is final.
     */
    val isFinal: Boolean

    /**
     * Returns `true` if this callable is open.
     */
    val isOpen: Boolean

    /**
     * Returns `true` if this callable is abstract.
     */
    val isAbstract: Boolean

    /**
     * Returns `true` if this callable is declared suspend.
     */
    val isSuspend: Boolean
}
