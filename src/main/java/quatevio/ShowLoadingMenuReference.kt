/*
 * Wraps a fragment as a zero-argument function reference to its showLoadingMenu method, so callers
 * can hold it as a Function0 and invoke it later.
 */
package quatevio

import com.orange.quatevio.ui.feature.news.list.BaseNewsListFragment

class ShowLoadingMenuReference(fragment: BaseNewsListFragment) : kotlin.jvm.internal.FunctionReference(0, fragment, BaseNewsListFragment::class.java, "showLoadingMenu", "showLoadingMenu()V", 0), Function0<Unit> {
    override fun invoke() {
        // Invoking forwards the bound fragment receiver to showLoadingMenu.
        (this.receiver as BaseNewsListFragment).showLoadingMenu()
    }
}
