/*
 * A one-argument callback that configures a RuleBuilder. It adds a parameter named fieldName with
 * the default rule, then declares a boolean return type.
 */
package quatevio

import kotlin.jvm.internal.Lambda

class FieldSchemaBuilder(
    context: SignatureContext,
    firstSignature: String,
    secondSignature: String,
    thirdSignature: String,
    fourthSignature: String,
    fifthSignature: String,
    val fieldName: String,
    seventhSignature: String,
    eighthSignature: String,
    ninthSignature: String
) : Lambda<Any?>(1), UnaryFunction<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val fn = p1 as RuleBuilder
        fn.addParameter(fieldName, RuleFactory.defaultRule)
        fn.setReturns(PrimitiveKind.BOOLEAN)
        // Unit is returned so the callback fits its Any? result type.
        return Unit
    }

}
