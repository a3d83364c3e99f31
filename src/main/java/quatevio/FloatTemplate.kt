/*
 * Each instance holds the result of cloning FloatDefaults.defaults when it is constructed.
 */
package quatevio

abstract class FloatTemplate {
    val defaults = FloatDefaults.defaults.clone()
}
