/*
 * A one-argument predicate that casts its input to NewsCategory and reports whether its id equals
 * the held category's id.
 */
package quatevio

import com.orange.quatevio.domain.NewsCategory
import kotlin.jvm.internal.Lambda

class CategoryIdMatcher(val category: NewsCategory) : Lambda<Any>(1), UnaryFunction<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        val filterCategory = p1 as NewsCategory
        return filterCategory.id == category.id
    }

}
