/*
 * Two language choices, Java and Kotlin, in that declaration order.
 */
package quatevio

enum class Language {
    JAVA,

    KOTLIN
}
