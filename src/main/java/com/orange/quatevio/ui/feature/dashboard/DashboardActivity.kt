/*
 * Hosts the main dashboard: a navigation host switched by the bottom bar, a side drawer, and a
 * toolbar carrying notification and favorites menu items. The current user arrives through
 * dashboardViewModel.userLiveData; each success fills the toolbar and drawer header, registers the
 * push token and consumes any notification carried in the launch intent. The same user stream
 * finishes a logout that checkUuidMigration marks as pending, either by erasing the session or by
 * showing an error dialog. Counters from the view model drive the launcher badge and the toolbar
 * items; because counters can arrive before the options menu exists, the menu items are lateinit
 * and checked with isInitialized. onResume starts the user and counter fetches, and onCreate must
 * have set navController before any result navigates.
 */
package com.orange.quatevio.ui.feature.dashboard

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupWithNavController
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.orange.quatevio.R
import com.orange.quatevio.domain.Counters
import com.orange.quatevio.domain.MatchingSearch
import com.orange.quatevio.domain.NotificationCategory
import com.orange.quatevio.domain.User
import com.orange.quatevio.ui.feature.ErrorDialogFragment
import com.orange.quatevio.ui.feature.chat.list.ChatListFragment
import com.orange.quatevio.ui.feature.news.list.feed.NewsFeedFragment
import com.orange.quatevio.ui.feature.notification.NotificationsActivity
import com.orange.quatevio.ui.feature.notification.NotificationsFragment
import com.orange.quatevio.ui.feature.style.list.StylesFragment
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import quatevio.AnalyticsEvent2
import quatevio.AnalyticsParamSetter
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BaseInjectedActivity
import quatevio.DashboardAnimatorListener
import quatevio.BottomNavExpandListener
import com.orange.quatevio.databinding.ActivityDashboardBinding
import quatevio.DashboardNavListener
import quatevio.DashboardViewModel
import quatevio.ItemState
import quatevio.LoadStateObserver
import quatevio.LocalVaultWrapper2
import timber.log.Timber
import quatevio.QuatevioNotification
import com.orange.quatevio.databinding.NavHeaderDashboardBinding
import quatevio.Navigator
import quatevio.NotificationViewModel3
import quatevio.ShortcutBadgeHelper
import quatevio.MatchingSearchViewModel
import quatevio.ToolbarCollapseListener
import quatevio.DashboardAnimatorListener2
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import quatevio.showErrorDialog
import quatevio.UrlCacheHolder
import quatevio.createChannel
import quatevio.dpToPx
import quatevio.handleError
import quatevio.loadIconUrl
import quatevio.loadUrl
import quatevio.observeResult
import quatevio.setA11yDescription
import quatevio.tint
import me.leolin.shortcutbadger.ShortcutBadgeException
import java.util.concurrent.atomic.AtomicInteger
import quatevio.observe

class DashboardActivity : BaseInjectedActivity() {

    @Inject lateinit var navigator: Navigator
    /**
     * Read only by checkUuidMigration, for the "uuid_migration_passed" flag.
     */
    @Inject lateinit var sharedPreferencesManager: LocalVaultWrapper2

    private val notificationViewModel: NotificationViewModel3 by viewModels { viewModelFactory }
    val dashboardViewModel: DashboardViewModel by viewModels { viewModelFactory }

    val styleViewModel: MatchingSearchViewModel by viewModels { viewModelFactory }

    /**
     * NONE does no locking, so the binding is only touched from the main thread; its first access
     * is setContentView in onCreate.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityDashboardBinding.inflate(layoutInflater) }
    /**
     * Inflated apart from the drawer: onCreate adds it as a NavigationView header, and
     * onSuccessUser fills it with avatar, first name and email.
     */
    private val navHeaderBinding by lazy(LazyThreadSafetyMode.NONE) { NavHeaderDashboardBinding.inflate(layoutInflater) }
    /**
     * Set by checkUuidMigration; the next success or error on userLiveData resets it to false
     * first, so the logout or its error dialog runs once per request.
     */
    private var logoutPending = false
    /**
     * Both items are assigned in onCreateOptionsMenu, which can run after the first counters
     * arrive, so updateBadges checks isInitialized before touching them.
     */
    private lateinit var favoritesMenu: MenuItem
    private lateinit var notificationMenu: MenuItem
    private lateinit var navController: NavController
    /**
     * Holds the last non-null user loaded by onSuccessUser; it is public so other classes can
     * observe it.
     */
    var currentUser: MutableLiveData<User> = MutableLiveData()
    /**
     * Known drawer ids open their screen through navigator, and any other id opens nothing; in
     * every case the drawer is closed and true tells NavigationView the selection was handled.
     */
    private val navigationItemListener = NavigationView.OnNavigationItemSelectedListener { item ->
        when (item.itemId) {
            R.id.drawer_menu_settings -> navigator.openSettings(this)
            R.id.drawer_menu_help -> navigator.openHelp(this)
            R.id.drawer_menu_about -> navigator.openAbout(this)
            R.id.drawer_menu_feedback -> navigator.openFeedback(this)
            R.id.drawer_menu_invite -> navigator.openInvite(this)
            R.id.action_drawer_menu_admin -> navigator.openAdminPage(this)
        }
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        true
    }

    override fun onSupportNavigateUp(): Boolean {
        // Delegates Up to the navigation library with the drawer layout, which opens the drawer at
        // a top-level destination and pops the back stack elsewhere.
        return navController.navigateUp(binding.drawerLayout)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, and results without data, are ignored entirely, including the
        // forwarding to the feed.
        if (data != null && resultCode == Activity.RESULT_OK) {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)
            // The host's first child fragment is taken as the screen on display; the branches
            // below skip navigating when that screen is already the target, so no duplicate
            // destination is pushed.
            val fragment = navHostFragment?.childFragmentManager?.fragments?.get(0)
            // The feed's branch for request code 1 reloads it when the notification centre asks (a
            // news deleted there); the result comes here, as the dashboard opened that screen.
            (fragment as? NewsFeedFragment)?.onActivityResult(requestCode, resultCode, data)

            // The destination comes from the result of NotificationsActivity, started with request
            // code 1. PROFILE opens one's own profile.
            when (data.getStringExtra("com.orange.quatevio.ui.feature.notification.NotificationsActivity.EXTRA_NOTIFICATION_DESTINATION")) {
                // A destination value matching no branch, or a missing one, leads to no navigation
                // here.
                NotificationCategory.CHAT.value -> {
                    if (fragment !is ChatListFragment) {
                        navController.navigate(R.id.chatFragment)
                    }
                }
                NotificationCategory.NEWS.value -> {
                    if (fragment !is NewsFeedFragment) {
                        navController.navigate(R.id.newsFragment)
                    }
                }
                NotificationCategory.STYLES.value -> {
                    if (fragment !is StylesFragment) {
                        navController.navigate(R.id.stylesFragment)
                    }
                }
                NotificationCategory.PROFILE.value -> {
                    navigator.openProfile(this)
                }
            }
        }
    }

    /**
     * Back works in three steps: close an open drawer, otherwise return to the news tab, and only
     * from the news feed finish the activity. From the chat tab with the drawer closed, for
     * example, the first back shows news and the second closes the dashboard.
     */
    override fun onBackPressed() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)
        val fragment = navHostFragment?.childFragmentManager?.fragments?.get(0)

        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else if (fragment !is NewsFeedFragment) {
            navController.navigate(R.id.newsFragment)
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Prepares the window for Material container-transform exits to activities started from
        // here; with the overlay disabled the shared views are drawn within the view hierarchy
        // rather than the window overlay.
        setExitSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        window.setSharedElementsUseOverlay(false)

        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        AnalyticsTracker.logScreenView(this, AppScreen.DASHBOARD)

        // toolbar
        setSupportActionBar(binding.toolbar)
        // A placeholder avatar is the home icon until onSuccessUser loads the user's picture into
        // the same slot.
        supportActionBar?.loadIconUrl(R.drawable.img_avatar_empty, this, false)
        supportActionBar?.setHomeActionContentDescription(R.string.a11y_navigation_drawer_open)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val toggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            binding.toolbar,
            R.string.a11y_navigation_drawer_open,
            R.string.a11y_navigation_drawer_close
        )
        // The toggle calls this listener only while its drawer indicator is disabled; being empty,
        // such clicks do nothing.
        toggle.toolbarNavigationClickListener = View.OnClickListener { }
        binding.drawerLayout.addDrawerListener(toggle)
        // Matches the toggle's icon to the drawer's current open or closed state.
        toggle.syncState()

        // viewmodels
        dashboardViewModel
            .userLiveData
            .observe(
                this,
                LoadStateObserver(
                    onSuccess = ::onSuccessUser,
                    onError = ::onError
                )
            )

        // drawer nav menu
        binding.navView.run {
            // Drawer item clicks go to navigationItemListener.
            setNavigationItemSelectedListener(navigationItemListener)
            addHeaderView(navHeaderBinding.root)
        }

        // finish a pending logout once the user is loaded
        observeResult(
            dashboardViewModel.userLiveData,
            onSuccess = {
                if (logoutPending) {
                    // Cleared before any work, so a later emission of the same user data cannot
                    // start a second logout.
                    logoutPending = false
                    val viewModel = dashboardViewModel
                    // Local data is cleared on the IO dispatcher in a scope of its own, not tied
                    // to this activity, so the work can go on after finish() below.
                    CoroutineScope(viewModel.dispatcherProvider.io).launch {
                        viewModel.clearLocalData()
                    }
                    // The session ends before onboarding opens, and finish() comes last so the
                    // dashboard leaves the back stack.
                    viewModel.userManager.endSessionAndErase()
                    navigator.openOnBoarding(this@DashboardActivity)
                    finish()
                }
            },
            onError = ::onErrorLogout
        )

        // Counters update the badges on success; on failure only the shared error handling runs,
        // with no retry.
        observeResult(
            dashboardViewModel.countersLiveData,
            onSuccess = ::onSuccessCounters,
            onError = ::onErrorCounters
        )

        // bottom nav menu a11y content description
        MenuItemCompat.setContentDescription(
            binding.bottomNav.menu.findItem(R.id.newsFragment),
            getString(R.string.a11y_tabbar_news)
        )
        MenuItemCompat.setContentDescription(
            binding.bottomNav.menu.findItem(R.id.matchingFragment),
            getString(R.string.a11y_tabbar_matching)
        )
        MenuItemCompat.setContentDescription(
            binding.bottomNav.menu.findItem(R.id.stylesFragment),
            getString(R.string.a11y_tabbar_styles)
        )
        MenuItemCompat.setContentDescription(
            binding.bottomNav.menu.findItem(R.id.chatFragment),
            getString(R.string.a11y_tabbar_chat)
        )

        // bottom navigation menu
        navController = (supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).navController
        // The listener gets every destination change of this controller.
        navController.addOnDestinationChangedListener(DashboardNavListener(this))

        // Bottom bar items select destinations whose ids equal the menu item ids, such as
        // newsFragment and chatFragment.
        binding.bottomNav.setupWithNavController(navController)

        // Open the section matching the content type extra
        intent.extras?.getString(CONTENT_TYPE_EXTRA)?.let {
            if (it != "admin") {
                // Removed so the extra is consumed once.
                intent.removeExtra(CONTENT_TYPE_EXTRA)
                val deepLinkUri = Uri.parse("quatevio://$it")
                // navigate(Uri) throws IllegalArgumentException when no destination in the graph
                // matches the link, so a content type must have a matching deep link.
                navController.navigate(deepLinkUri)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.dashboard_toolbar, menu)

        // These lookups need the ids declared in R.menu.dashboard_toolbar, inflated just above.
        notificationMenu = menu.findItem(R.id.action_notification)
        favoritesMenu = menu.findItem(R.id.action_favorites)

        // The notification item uses a custom action view, whose clicks don't reach
        // onOptionsItemSelected, so the listener sits on the view itself.
        notificationMenu.actionView!!.setOnClickListener {
            AnalyticsTracker.trackEvent(AnalyticsEvent2.TOP_BAR, AnalyticsParamSetter.NOTIFICATION_CENTER)
            startActivityForResult(
                Intent(this, NotificationsActivity::class.java).apply {
                    // If NotificationsActivity is already in the task it is brought to the front
                    // rather than created again; request code 1 pairs with onActivityResult.
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                },
                1
            )
        }

        // Starts white; updateBadges re-tints it once counters say whether favorites exist.
        favoritesMenu.tint(this, R.color.white)

        // Every emission refreshes the counters, whatever its Boolean value, while this activity's
        // lifecycle allows delivery.
        NotificationsFragment
            .unreadNotificationEvent
            .observe(this, Observer<Boolean> {
                dashboardViewModel.fetchCounters()
            })

        return true
    }

    override fun onDestroy() {
        // Empties the shared URL cache's entries before the base class tears down the activity.
        UrlCacheHolder.cache.entries.clear()
        super.onDestroy()
    }

    @SuppressLint("UnsafeExperimentalUsageError")
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Before the first counters arrive, the lateinit field is unset and nothing is applied.
        // After that, each menu preparation re-applies the stored counters, so a freshly inflated
        // menu shows the current badge and favorites state.
        if (::counters.isInitialized) {
            updateBadges(counters)
        }

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // getInt returns 0 when the key is absent. Setting selectedItemId goes through the bottom
        // bar's navigation wiring, so it is only set when it differs from the tab already
        // selected.
        val selectedTabId = savedInstanceState.getInt(SELECTED_TAB_KEY)

        if (binding.bottomNav.selectedItemId != selectedTabId) {
            binding.bottomNav.selectedItemId = selectedTabId
        }

        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        // start fetching the current user unless a fetch is already running
        val viewModel = dashboardViewModel
        // The job is stored in the view model's jobs map under "GET_ME_JOB". If onResume runs
        // again while a fetch is active, no second fetch is started.
        val getMeJob = viewModel.jobs["GET_ME_JOB"]
        if (getMeJob == null || !getMeJob.isActive) {
            viewModel.jobs["GET_ME_JOB"] = viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io) {
                viewModel.fetchLocalMe()
            }
        }
        // Counters are fetched on every resume, with no check for a running request.
        dashboardViewModel.fetchCounters()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The selected bottom-bar id is restored by onRestoreInstanceState under the same key.
        outState.putInt(SELECTED_TAB_KEY, binding.bottomNav.selectedItemId)
        super.onSaveInstanceState(outState)
    }

    private fun onSuccessUser(user: User?) {
        // one time only procedures
        checkUuidMigration()

        // The migration check above runs even for a null user; everything below needs a user.
        if (user == null) return

        // The uuid becomes the analytics user id before any screen data is filled.
        AnalyticsTracker.setUserId(user.uuid)
        currentUser.value = user

        supportActionBar?.loadIconUrl(user.picture?.contentUrl, this, false)
        navHeaderBinding.imgAvatar.loadUrl(user.picture?.contentUrl) { circleCrop() }
        navHeaderBinding.txtUsername.text = user.firstName
        navHeaderBinding.txtEmail.text = user.email
        // Tapping the avatar in the drawer header opens the drawer.
        navHeaderBinding.imgAvatar.setOnClickListener {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }

        // The admin item is shown only when user.isAdmin is true and is hidden otherwise.
        binding.navView.menu.findItem(R.id.action_drawer_menu_admin)?.isVisible = user.isAdmin

        val googleApiAvailability = GoogleApiAvailability.getInstance()
        // Inside also, a resolvable Play services problem shows the platform's error dialog, and
        // an unresolvable one finishes the activity. also hands the status back unchanged, so the
        // token is registered only when the status equals SUCCESS.
        if (googleApiAvailability.isGooglePlayServicesAvailable(this)
                .also { googleServiceStatus ->
                    if (googleServiceStatus !=
                        ConnectionResult.SUCCESS
                    ) {
                        if (googleApiAvailability.isUserResolvableError(
                                googleServiceStatus
                            )
                        ) {
                            googleApiAvailability.getErrorDialog(
                                this, googleServiceStatus, 9000
                            )?.show()
                        } else {
                            Timber.i("This device is not supported.")
                            finish()
                        }
                        // Exits only the also lambda; the status is still returned for the
                        // comparison, which is false here.
                        return@also
                    }
                } == ConnectionResult.SUCCESS) {
            registerPushToken(user)
        }

        intent.extras?.getParcelable<QuatevioNotification>(NOTIFICATION_EXTRA)?.let { notification ->
            intent.removeExtra(NOTIFICATION_EXTRA)

            // decrease badge count when user opens app by clicking on the notification
            val unreadNotificationCount = ShortcutBadgeHelper.count - 1
            // The launcher badge is cleared and then set to one less. With a count of 3 it shows
            // 2; with 1 the result is 0, so the badge stays cleared.
            ShortcutBadgeHelper.removeCount(this)
            if (unreadNotificationCount > 0) {
                // Launchers without badge support throw ShortcutBadgeException, which is swallowed
                // so the notification is still handled.
                try {
                    ShortcutBadgeHelper.applyCount(this, unreadNotificationCount)
                } catch (e: ShortcutBadgeException) {
                    // ignored
                }
            }

            // The tapped notification is marked read by its id.
            notificationViewModel.markNotificationRead(notification.notificationId)

            val targetIntent = when (notification.contentType) {
                "profile", "moderate" -> notification.toIntent(this, user)
                "admin" -> null
                else -> {
                    val deepLinkUri = Uri.parse("quatevio://${notification.contentType}")
                    navController.navigate(deepLinkUri)
                    notification.toIntent(this, user)
                }
            }

            // A null target means the admin case and opens the admin page.
            if (targetIntent == null) {
                navigator.openAdminPage(this)
            } else if (targetIntent.component?.className != DashboardActivity::class.qualifiedName) {
                startActivity(targetIntent)
            }
        }
    }

    private fun onError(code: Int, description: String) {
        // The migration check runs only when handleError returns true.
        if (handleError(code, description)) {
            // one time only procedures
            checkUuidMigration()
        }
    }

    private fun onErrorCounters(code: Int, description: String) {
        handleError(code, description)
    }

    private fun onErrorLogout(code: Int, description: String) {
        // Runs only when handleError returns true and a logout is pending; the flag is reset and
        // the user stays signed in while the dialog explains the failure.
        if (handleError(code, description) && logoutPending) {
            logoutPending = false
            showErrorDialog(
                ErrorDialogFragment::class.java,
                ErrorDialogFragment(
                    // code 2 is a network error
                    message = if (code != 2) {
                        getString(R.string.common_technical_error_description)
                    } else {
                        getString(R.string.state_error_description_network)
                    }
                ),
                supportFragmentManager
            )
        }
    }

    private fun onSuccessCounters(counters: Counters?) {
        updateBadges(counters)
    }

    /**
     * With visible true, the heights are animated up only when the action bar isn't showing. With
     * false, the default, a showing bar collapses both views to zero height over 300 ms, and
     * otherwise hideToolbarAndBottomNav runs.
     */
    fun setToolbarVisible(visible: Boolean = false) {
        if (visible) {
            if (supportActionBar?.isShowing == false) {
                hideToolbarAndBottomNav()
            }
            return
        }

        if (supportActionBar?.isShowing == true) {
            // Heights are cached only while still 0, so the first collapse records the expanded
            // sizes in pixels and later runs reuse them.
            if (toolbarHeight == 0) {
                toolbarHeight = binding.toolbar.height
            }
            if (bottomNavHeight == 0) {
                bottomNavHeight = binding.bottomNav.height
            }

            // While either animator runs, a new call returns at once, so two animations never
            // write the same layout params together.
            if (toolbarAnimator?.isRunning == true || bottomNavAnimator?.isRunning == true) {
                return
            }

            toolbarAnimator = ValueAnimator.ofInt(toolbarHeight, 0).apply {
                addUpdateListener { animator ->
                    binding.toolbar.layoutParams.height = animator.animatedValue as Int
                    // Changing layoutParams.height alone doesn't re-lay out the view;
                    // requestLayout applies each animated value.
                    binding.toolbar.requestLayout()
                }
                addListener(ToolbarCollapseListener(this@DashboardActivity))
                duration = 300
            }
            bottomNavAnimator = ValueAnimator.ofInt(bottomNavHeight, 0).apply {
                addUpdateListener { animator ->
                    binding.bottomNav.layoutParams.height = animator.animatedValue as Int
                    binding.bottomNav.requestLayout()
                }
                addListener(DashboardAnimatorListener(this@DashboardActivity))
                duration = 300
            }

            // Both animators use the same 300 ms duration, so the two views change together.
            bottomNavAnimator?.start()
            toolbarAnimator?.start()
        } else {
            hideToolbarAndBottomNav()
        }
    }

    /**
     * Shared by both animation methods, which read them for their running-guard.
     */
    private var toolbarAnimator: ValueAnimator? = null
    private var bottomNavAnimator: ValueAnimator? = null
    /**
     * The expanded heights in pixels; 0 means not yet measured.
     */
    private var toolbarHeight = 0
    private var bottomNavHeight = 0

    /**
     * Animates both views from 0 back up to the cached heights, under the same running-guard as
     * the collapse. If the heights were never cached, both animations run from 0 to 0.
     */
    fun hideToolbarAndBottomNav() {
        if (toolbarAnimator?.isRunning == true || bottomNavAnimator?.isRunning == true) {
            return
        }

        toolbarAnimator = ValueAnimator.ofInt(0, toolbarHeight).apply {
            addUpdateListener { animator ->
                binding.toolbar.layoutParams.height = animator.animatedValue as Int
                binding.toolbar.requestLayout()
            }
            addListener(DashboardAnimatorListener2(this@DashboardActivity))
            duration = 300
        }
        bottomNavAnimator = ValueAnimator.ofInt(0, bottomNavHeight).apply {
            addUpdateListener { animator ->
                binding.bottomNav.layoutParams.height = animator.animatedValue as Int
                binding.bottomNav.requestLayout()
            }
            addListener(BottomNavExpandListener(this@DashboardActivity))
            duration = 300
        }

        bottomNavAnimator?.start()
        toolbarAnimator?.start()
    }

    private fun checkUuidMigration() {
        // The flag defaults to false when absent. Then a logout is marked pending and the user is
        // updated with an empty token; the next userLiveData success or error consumes the pending
        // flag.
        if (!sharedPreferencesManager.get("uuid_migration_passed", false)) {
            logoutPending = true
            dashboardViewModel.updateUser("")
        }
    }

    /**
     * Asks Firebase for the push token and keeps the user's stored token in step with it.
     * pushTokenAttempts caps the attempts: getAndDecrement passes while it reads 3, 2 or 1 and
     * stops at 0. This allows at most three requests per activity instance, failed retries
     * included.
     */
    private fun registerPushToken(user: User) {
        // limits the number of attempts
        if (pushTokenAttempts.getAndDecrement() <= 0) return

        FirebaseMessaging
            .getInstance()
            .token
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // A failed request calls this method again, and the attempt counter above
                    // bounds the retries.
                    Timber.d(task.exception, "FirebaseMessaging.getInstance().token failed")
                    registerPushToken(user)
                    return@addOnCompleteListener
                }

                // Get new FCM registration token
                val token = task.result ?: ""

                // The user is updated only when the token changed: a stored null against any new
                // token, for example, triggers an update.
                if (user.notificationToken != token) {
                    dashboardViewModel.updateUser(token)
                }

                // Create notif channel
                if (Build.VERSION.SDK_INT >= 26) {
                    // Channels are created from API 26 on, the first platform level with
                    // notification channels, and again on every successful token fetch.
                    val context: Context = this@DashboardActivity
                    // Each ItemState pairs a channel id string with the title and summary
                    // resources shown for that channel.
                    listOf(
                        ItemState(
                            context.getString(R.string.notification_chat_channel_id),
                            R.string.settings_notification_management_chat_title,
                            R.string.settings_notification_management_chat_summary
                        ),
                        ItemState(
                            context.getString(R.string.notification_gamification_channel_id),
                            R.string.settings_notification_management_gamification_title,
                            R.string.settings_notification_management_gamification_summary
                        ),
                        ItemState(
                            context.getString(R.string.notification_news_channel_id),
                            R.string.settings_notification_management_news_title,
                            R.string.settings_notification_management_news_summary
                        ),
                        ItemState(
                            context.getString(R.string.notification_style_channel_id),
                            R.string.settings_notification_management_style_title,
                            R.string.settings_notification_management_style_summary
                        ),
                        ItemState(
                            context.getString(R.string.notification_profile_channel_id),
                            R.string.settings_notification_management_profile_title,
                            R.string.settings_notification_management_profile_summary
                        ),
                        ItemState(
                            context.getString(R.string.notification_follower_channel_id),
                            R.string.settings_notification_management_follower_title,
                            R.string.settings_notification_management_follower_summary
                        )
                    ).forEach {
                        createChannel(context, it)
                    }
                }
            }
    }

    /**
     * The last non-null counters, kept for onPrepareOptionsMenu.
     */
    private lateinit var counters: Counters
    /**
     * Per instance, so a recreated activity starts again with three attempts.
     */
    private val pushTokenAttempts = AtomicInteger(3)

    private fun updateBadges(counters: Counters?) {
        // A null result changes nothing, neither badges nor the stored counters.
        if (counters == null) return

        this.counters = counters

        counters.run {
            // badge notification counter
            ShortcutBadgeHelper.removeCount(this@DashboardActivity)
            if (unreadNotification > 0) {
                try {
                    ShortcutBadgeHelper.applyCount(this@DashboardActivity, unreadNotification)
                } catch (e: ShortcutBadgeException) {
                    // ignored
                }
            }
            (unreadNotification > 0)
                .also {
                    if (this@DashboardActivity::notificationMenu.isInitialized) {
                        if (it) {
                            notificationMenu.setA11yDescription(
                                listOf(
                                    getString(R.string.tabbar_menu_notification_center),
                                    getString(R.string.a11y_notification_manager_new_notifications)
                                ).joinToString(", ")
                            )
                            // Counts above 9 show "9+" with 4 dp start padding, and smaller counts
                            // their digits with 6 dp. For 12 the badge reads "9+", for 5 it reads
                            // "5".
                            notificationMenu.actionView!!.findViewById<TextView>(R.id.badge)!!.run {
                                text = if (unreadNotification > 9) "9+" else "$unreadNotification"
                                setPaddingRelative(
                                    if (unreadNotification > 9) 4.dpToPx else 6.dpToPx,
                                    paddingTop,
                                    paddingEnd,
                                    paddingBottom
                                )
                                visibility = View.VISIBLE
                            }
                        } else {
                            notificationMenu.actionView!!.findViewById<TextView>(R.id.badge)!!.visibility = View.GONE
                        }
                    }
                }

            (favoriteNews > 0)
                .also { hasFavorites ->
                    if (this@DashboardActivity::favoritesMenu.isInitialized) {
                        // The favorites item appears only on the news destination, tinted
                        // main_light when favorites exist and white when none do.
                        if (navController.currentDestination?.id == R.id.newsFragment) {
                            favoritesMenu.isVisible = true

                            if (hasFavorites) {
                                favoritesMenu.tint(this@DashboardActivity, R.color.main_light)
                                favoritesMenu.setA11yDescription(getString(R.string.a11y_news_favorites))
                            } else {
                                favoritesMenu.tint(this@DashboardActivity, R.color.white)
                                favoritesMenu.setA11yDescription(getString(R.string.a11y_news_no_favorites))
                            }
                        } else {
                            favoritesMenu.isVisible = false
                        }
                    }
                }
        }
    }

    companion object {
        private const val NOTIFICATION_EXTRA = "com.orange.quatevio.ui.feature.dashboard.NOTIFICATION_EXTRA"
        private const val CONTENT_TYPE_EXTRA = "com.orange.quatevio.ui.feature.dashboard.CONTENT_TYPE_EXTRA"
        private const val GAMIFICATION_WEEKLY_EXTRA =
            "com.orange.quatevio.ui.feature.dashboard.GAMIFICATION_WEEKLY_EXTRA"
        private const val MATCHING_SEARCH_EXTRA =
            "com.orange.quatevio.ui.feature.dashboard.MATCHING_SEARCH_EXTRA"
        /**
         * The bundle key under which the selected bottom-bar id is saved and restored.
         */
        private const val SELECTED_TAB_KEY = "selectedTabId"

        /**
         * Builds the launch intent for this screen. CLEAR_TASK with NEW_TASK replaces the existing
         * task, so a fresh dashboard runs onCreate and reads these extras; a null notification
         * leaves the notification handling in onSuccessUser skipped.
         */
        fun createIntent(
            context: Context,
            contentType: String,
            notification: QuatevioNotification? = null,
            isGamificationWeeklyNotification: Boolean = false,
            matchingSearch: MatchingSearch? = null
        ) =
            Intent(context, DashboardActivity::class.java).apply {
                putExtra(CONTENT_TYPE_EXTRA, contentType)
                putExtra(NOTIFICATION_EXTRA, notification)
                putExtra(GAMIFICATION_WEEKLY_EXTRA, isGamificationWeeklyNotification)
                putExtra(MATCHING_SEARCH_EXTRA, matchingSearch)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
    }
}
