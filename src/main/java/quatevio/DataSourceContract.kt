/*
 * Declares a marker interface that adds no members of its own to BaseContract.
 */
package quatevio

interface DataSourceContract : BaseContract
