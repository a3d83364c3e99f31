package quatevio

import kotlin.jvm.functions.Function0

internal class ViewModelStoreOwnerLambda(val owner: ViewModelHolder) :
    Function0<Any?> {
    /**
     * On each call, resolves the owner's source annotation and returns what ViewModelLazies builds
     * from it.
     */
    override fun invoke(): Any? = ViewModelLazies.from(owner.source.annotation.converted().resolved()).build()
}
