/*
 * Pages between two fixed profile fragments and manages them through one pending
 * FragmentTransaction. ViewPager calls startUpdate, then instantiateItem, destroyItem and
 * setPrimaryItem, which queue operations into mCurTransaction; finishUpdate then commits it
 * synchronously and clears it. Fragments are tagged by container id and position, so a detached
 * page is reattached instead of recreated. The primary fragment is raised to RESUMED with its menu
 * shown, while other pages are capped at STARTED with their menus hidden.
 */
package quatevio

import android.content.Context
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.PagerAdapter
import com.orange.quatevio.ui.InjectingBaseFragment
import com.orange.quatevio.ui.feature.gamification.GamificationBadgesFragment
import com.orange.quatevio.ui.feature.profile.ProfileInfoFragment
import kotlin.reflect.KClass

class ProfilePagerAdapter(
        private val context: Context,
        private val fragmentManager: FragmentManager
) : PagerAdapter() {

    companion object {
        /**
         * Builds a page tag; for example, view id 7 and item 1 give "android:switcher:7:1".
         */
        fun makeFragmentName(viewId: Int, id: Long): String {
            return "android:switcher:$viewId:$id"
        }
    }

    private val mSupportFragmentManager: FragmentManager = fragmentManager
    /**
     * Shared by all item callbacks: begun lazily by whichever callback needs it first, and
     * committed and cleared in finishUpdate.
     */
    private var mCurTransaction: FragmentTransaction? = null
    private var mCurrentPrimaryItem: Fragment? = null
    /**
     * Keeps finishUpdate from starting a second commit while one is already running.
     */
    private var mExecutingFinishUpdate = false

    /**
     * Fixed to BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, which selects the setMaxLifecycle path in
     * every behavior check below.
     */
    @Suppress("CanBeParameter")
    private val mBehavior: Int = FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT

    /**
     * Indexed by position, with index 0 for the profile info page; the list size is the page
     * count.
     */
    private val fragmentClasses: List<KClass<out InjectingBaseFragment>> = listOf(
            ProfileInfoFragment::class,
            GamificationBadgesFragment::class
    )

    override fun startUpdate(container: ViewGroup) {
        // A view id is required because both the fragment tags and add() use container.id.
        if (container.id == View.NO_ID) {
            throw IllegalStateException(
                    "ViewPager with adapter $this requires a view id")
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (mCurTransaction == null) {
            mCurTransaction = mSupportFragmentManager.beginTransaction()
        }

        // The position doubles as the item id, so each page slot keeps the same tag.
        val itemId = position.toLong()
        val name: String = makeFragmentName(container.id, itemId)

        // A fragment already held by the manager, such as one detached by destroyItem, is attached
        // again instead of a new one being added.
        var fragment = mSupportFragmentManager.findFragmentByTag(name)
        if (fragment != null) {
            mCurTransaction!!.attach(fragment)
        } else {
            val kClass = fragmentClasses[position]
            // Built through the manager's FragmentFactory from the qualified class name; a
            // position outside 0..1 fails at the list lookup.
            fragment = fragmentManager.fragmentFactory.instantiate(context.classLoader, kClass.qualifiedName!!)
            mCurTransaction!!.add(container.id, fragment, makeFragmentName(container.id, itemId))
        }
        // A page that is not primary gets its menu hidden and its lifecycle capped at STARTED
        // until setPrimaryItem promotes it.
        if (fragment !== mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false)
            if (mBehavior == FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                mCurTransaction!!.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            } else {
                fragment.userVisibleHint = false
            }
        }
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val fragment = `object` as Fragment
        if (mCurTransaction == null) {
            mCurTransaction = mSupportFragmentManager.beginTransaction()
        }
        // Detaching instead of removing keeps the fragment in the manager under its tag, so
        // instantiateItem can reattach it.
        mCurTransaction!!.detach(fragment)
        // Drops the reference so that a later setPrimaryItem does not demote a detached fragment.
        if (fragment == mCurrentPrimaryItem) {
            mCurrentPrimaryItem = null
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        val fragment = `object` as Fragment
        // On a change of primary, the old fragment is demoted to STARTED with its menu hidden, and
        // the new one is raised to RESUMED with its menu shown; a repeat call with the same
        // fragment does nothing.
        if (fragment !== mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem!!.setMenuVisibility(false)
                if (mBehavior == FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    if (mCurTransaction == null) {
                        mCurTransaction = mSupportFragmentManager.beginTransaction()
                    }
                    mCurTransaction!!.setMaxLifecycle(mCurrentPrimaryItem!!, Lifecycle.State.STARTED)
                } else {
                    mCurrentPrimaryItem!!.userVisibleHint = false
                }
            }
            fragment.setMenuVisibility(true)
            if (mBehavior == FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                if (mCurTransaction == null) {
                    mCurTransaction = mSupportFragmentManager.beginTransaction()
                }
                mCurTransaction!!.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            } else {
                fragment.userVisibleHint = true
            }
            mCurrentPrimaryItem = fragment
        }
    }

    override fun getCount(): Int {
        return fragmentClasses.size
    }

    override fun finishUpdate(container: ViewGroup) {
        // Commits the queued operations synchronously; allowing state loss keeps the commit from
        // throwing after the state has been saved.
        if (mCurTransaction != null) {
            if (!mExecutingFinishUpdate) {
                try {
                    mExecutingFinishUpdate = true
                    mCurTransaction!!.commitNowAllowingStateLoss()
                } finally {
                    mExecutingFinishUpdate = false
                }
            }
            mCurTransaction = null
        }
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // A view belongs to a page when it is that fragment's own root view.
        return (`object` as Fragment).view === view
    }

    /**
     * No adapter state is kept, because fragments are found again by their tags.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}
}
