/*
 * Abstract base that constructs BaseType with two nulls and implements DataSourceContract.
 */
package quatevio

abstract class AbstractTrackedSource protected constructor() : BaseType(null, null), DataSourceContract
