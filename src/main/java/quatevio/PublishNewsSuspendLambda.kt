/*
 * Suspends until newsPublished accepts a Unit, and ignores its argument.
 */
package quatevio

internal class PublishNewsSuspendLambda(private val owner: PublishNewsLambda) : suspend (Any?) -> Unit {
    override suspend operator fun invoke(scope: Any?) {
        owner.launcher.viewModel.newsPublished.send(Unit)
    }
}
