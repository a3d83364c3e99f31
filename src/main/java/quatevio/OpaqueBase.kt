/*
 * Empty abstract base class that declares no members of its own.
 */
package quatevio

abstract class OpaqueBase {
}
