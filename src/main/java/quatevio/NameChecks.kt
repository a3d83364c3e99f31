/*
 * Bundles vu9 checks with their target, which is a single name or a collection of names, plus
 * additionalChecks. Each secondary constructor sets only one of name or nameList, leaves ruleSet
 * null, and defaults additionalChecks to av9.h or cv9.h.
 */
package quatevio

class NameChecks(
    val name: zc9?,
    val ruleSet: jy9?,
    val nameList: Collection<zc9>?,
    additionalChecks: td8<in yo8, String>,
    vararg val checks: vu9
) {
    val additionalChecks: td8<yo8, String> = additionalChecks as td8<yo8, String>

    constructor(
        name: zc9,
        checks: Array<vu9>,
        additionalChecks: td8<in yo8, String> = av9.h
    ) : this(name, null, null, additionalChecks, *checks)

    constructor(
        nameList: Collection<zc9>,
        checks: Array<vu9>,
        additionalChecks: td8<in yo8, String> = cv9.h
    ) : this(null, null, nameList, additionalChecks, *checks)
}
