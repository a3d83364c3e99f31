/*
 * Value pairing a classId with its typeParametersCount list; equality compares both.
 */
package quatevio

public data class ClassRequest(
    val classId: vc9,
    val typeParametersCount: List<Int>
)
