/*
 * Groups a gq8 type parameter with its in and out projections.
 */
package quatevio

class TypeParameterProjections(
    val typeParameter: gq8,
    val inProjection: SimpleTypeBase,
    val outProjection: SimpleTypeBase
)
