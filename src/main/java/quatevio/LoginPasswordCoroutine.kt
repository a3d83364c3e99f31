/*
 * Publishes the outcome held in $state. ApiSuccess passes $result's String to
 * parent.viewModel.passwordSent.n, ApiError passes pb8.a to passwordError.n, and any other value,
 * including null, does nothing. j never suspends, so it keeps no label. e and h each build a fresh
 * instance around the given completion.
 */
package quatevio

@id8(
    c = "com.orange.quatevio.ui.feature.login.LoginViewModel\$launchReceivePassword\$1\$1",
    f = "LoginViewModel.kt",
    l = [],
    m = "invokeSuspend"
)
class LoginPasswordCoroutine(
    val parent: ReceivePasswordCoroutine,
    val `$state`: ve8<*>,
    val `$result`: ve8<*>,
    completion: rc8<Any?>?
) : ld8(2, completion), ud8<Any?, Any?, Any?> {

    override fun e(o: Any?, o1: Any?): Any? {
        val completion = o1 as rc8<Any?>
        return LoginPasswordCoroutine(parent, `$state`, `$result`, completion).j(pb8.a)
    }

    public override fun j(obj: Any?): Any? {
        Utils.throwOnFailure(obj)
        when (`$state`.h as DefaultsBase<*>?) {
            is ApiSuccess -> parent.viewModel.passwordSent.n(`$result`.h as String?)
            is ApiError -> parent.viewModel.passwordError.n(pb8.a)
            else -> {}
        }
        return pb8.a
    }

    override fun h(o: Any?, completion: rc8<*>): rc8<pb8> {
        return LoginPasswordCoroutine(parent, `$state`, `$result`, completion as rc8<Any?>) as rc8<pb8>
    }
}
