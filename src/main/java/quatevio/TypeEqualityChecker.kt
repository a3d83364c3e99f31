package quatevio

/**
 * Structural equality of types within a [ku9] context: two types are equal when their
 * argument counts, flags and constructors match and their arguments are equal in turn.
 */
abstract class TypeEqualityChecker {
    companion object {
        /**
         * Compares two simple types.
         */
        @JvmStatic
        fun areEqualTypes(context: ku9, a: gu9, b: gu9): Boolean {
            // All four checks must hold before any argument is looked at; a mismatch in any
            // returns false without looping.
            if (context.d(a) == context.d(b) && context.e(a) == context.e(b) &&
                (context.v(a) == null) == (context.v(b) == null) &&
                context.c(context.a(a), context.a(b))
            ) {
                // When w accepts the pair, arguments are not compared at all.
                if (context.w(a, b)) return true

                val numberOfArguments = context.d(a)
                for (i in 0 until numberOfArguments) {
                    val aArgument = context.l(a, i)
                    val bArgument = context.l(b, i)

                    // Arguments must agree on r; when r holds for both, the pair is skipped
                    // without further checks.
                    if (context.r(aArgument) != context.r(bArgument)) return false

                    if (!context.r(aArgument)) {
                        // Results of f are compared by identity, not by equals.
                        if (context.f(aArgument) !== context.f(bArgument)) return false

                        if (!areEqualTypeArguments(context, context.t(aArgument), context.t(bArgument))) return false
                    }
                }

                return true
            }

            return false
        }

        /**
         * Compares two types that are either both simple or both flexible; flexible types
         * are compared by both of their bounds.
         */
        @JvmStatic
        fun areEqualTypeArguments(
            context: ku9,
            a: fu9,
            b: fu9,
        ): Boolean {
            // The same instance is equal before any decomposition through b or u.
            if (a === b) return true

            val simpleA = context.b(a)
            val simpleB = context.b(b)

            if (simpleA != null && simpleB != null) {
                return areEqualTypes(context, simpleA, simpleB)
            }

            val flexibleA = context.u(a)
            val flexibleB = context.u(b)

            if (flexibleA != null && flexibleB != null) {
                // Both the y and the k projections must be equal.
                return areEqualTypes(
                    context,
                    context.y(flexibleA),
                    context.y(flexibleB),
                ) && areEqualTypes(context, context.k(flexibleA), context.k(flexibleB))
            }

            // A b-result paired with a u-result, or neither matching, never compares equal.
            return false
        }
    }
}
