/*
 * Shows the app version and a list of four about entries, opening the trust badge screen or a web
 * page when one is tapped, and prepares the data that the trust badge screen displays.
 * onViewCreated builds the permission and app-data elements and the consent texts, resets and
 * fills the shared ResourceStrings state, applies saved on/off statuses from sharedPreferences and
 * registers badgeListener there, and onDestroy unregisters it. When a badge is toggled,
 * badgeListener writes the new value to sharedPreferences and updates the element's icon, except
 * that turning the improvement program off shows ImprovementDialogFragment instead.
 * createWebIntent builds the intents for the legal pages.
 */
package com.orange.quatevio.ui.feature.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import com.orange.quatevio.R
import com.orange.quatevio.databinding.FragmentAboutBinding
import com.orange.quatevio.ui.InjectingBaseFragment
import com.orange.quatevio.ui.feature.web.WebViewActivity
import quatevio.AboutAdapter
import quatevio.AboutItem
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BooleanState
import quatevio.GroupIcon
import quatevio.GroupRank
import quatevio.ItemDecorationDivider
import quatevio.LocalVaultWrapper2
import quatevio.PermissionElement
import quatevio.PermissionGroup
import quatevio.PermissionItems
import quatevio.PermissionRegistry
import quatevio.ResourceStrings
import quatevio.TermEntry
import quatevio.TermKind
import quatevio.TrustBadgeListener
import quatevio.setItemDecoration
import quatevio.autoCleared
import quatevio.getCurrentLocaleTag
import com.orange.essentials.otb.OtbActivity
import quatevio.viewBinding

class AboutFragment(var sharedPreferences: LocalVaultWrapper2): InjectingBaseFragment() {

    private var aboutAdapter by autoCleared<AboutAdapter>()

    /**
     * Binds the view that onCreateView inflates from fragment_about, so it is usable from
     * onViewCreated onward.
     */
    internal val binding by viewBinding(FragmentAboutBinding::bind)

    /**
     * The same listener instance is handed to AboutAdapter each time onViewCreated runs.
     */
    private val listener = AboutItemListener(this)

    /** Opens what an entry of the list names: the trust badge, or one of the legal web pages. */
    class AboutItemListener(val fragment: AboutFragment) {
        // The ids 1, 2, 4 and 8 are the ones given to the four AboutItems in onViewCreated; any
        // other id yields null, so such a tap starts nothing.
        fun onAboutClick(item: AboutItem) {
            val intent: Intent? = when (item.id) {
                1 -> Intent(fragment.requireContext(), OtbActivity::class.java)
                // Each legal entry passes its screen, the same title resource used for its list
                // label, and a page path segment; for example id 4 gives a URL whose path ends in
                // page then consent.
                2 -> createWebIntent(fragment, AppScreen.TERMS_OF_USE, R.string.about_home_legal_information, "cgu-android")
                4 -> createWebIntent(fragment, AppScreen.USAGE_CHARTER, R.string.about_home_consent_charter, "consent")
                8 -> createWebIntent(fragment, AppScreen.PRIVACY_POLICY, R.string.about_home_personal_data, "rgpd")
                else -> null
            }
            intent?.let { fragment.startActivity(it) }
        }
    }

    /**
     * Disabling the improvement program stores nothing here and leaves the element's status
     * unchanged, leaving the outcome to the dialog, while every other change is stored and shown
     * at once.
     */
    private val badgeListener = object : TrustBadgeListener {
        override fun onBadgeChanged(
            element: PermissionElement,
            isEnabled: Boolean,
            callingActivity: FragmentActivity
        ) {
            if (element.elementType == PermissionGroup.IMPROVEMENT_PROGRAM) {
                if (!isEnabled) {
                    // Any dialog already shown under the same tag, the activity's localClassName,
                    // is removed in the same transaction, so repeated toggles do not stack
                    // dialogs.
                    val fm: FragmentManager = callingActivity.supportFragmentManager
                    val ft: FragmentTransaction = fm.beginTransaction()
                    val prev: Fragment? =
                        fm.findFragmentByTag(callingActivity.localClassName)
                    if (prev != null) {
                        ft.remove(prev)
                    }
                    // With the transaction on the back stack, a back press pops it and takes the
                    // dialog off.
                    ft.addToBackStack(null)

                    // The preferences go in through the constructor; ImprovementDialogFragment
                    // closes itself in onCreate when recreated without them.
                    val improvementDialogFragment =
                        ImprovementDialogFragment(this@AboutFragment.sharedPreferences)
                    improvementDialogFragment.show(ft, callingActivity.localClassName)
                } else {
                    // Re-enabling writes true under analytics_status, the same key onViewCreated
                    // reads for this element, and marks it granted.
                    AnalyticsTracker.setCrashlyticsCollectionEnabled(true)
                    sharedPreferences.put("analytics_status", true)
                    element.updateStatus(GroupIcon.GRANTED)
                }
            } else {
                // Other toggles store the boolean under the element's own preference key; for
                // example disabling writes false and sets NOT_GRANTED.
                sharedPreferences.put(element.preferenceKey, isEnabled)
                element.updateStatus(if (isEnabled) GroupIcon.GRANTED else GroupIcon.NOT_GRANTED)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate rather than onViewCreated, so recreating only the view does not log
        // again.
        AnalyticsTracker.logScreenView(activity, AppScreen.ABOUT)
    }

    override fun onDestroy() {
        // Takes this fragment's listener out of the shared list so toggles no longer reach a
        // destroyed fragment.
        ResourceStrings.badgeListeners.remove(badgeListener)
        super.onDestroy()
    }

    /**
     * Inflated with attachToRoot false because the fragment manager attaches the returned view
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_about, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            //version
            txtVersion.text = getString(R.string.about_app_version, "3.1.3 (1007)")

            // The ids are powers of two and must match the branches in
            // AboutItemListener.onAboutClick; the label resources are the same titles
            // createWebIntent receives.
            val items = listOf(
                AboutItem(1, R.string.about_home_trust_badge),
                AboutItem(2, R.string.about_home_legal_information),
                AboutItem(4, R.string.about_home_consent_charter),
                AboutItem(8, R.string.about_home_personal_data),
            )
            aboutAdapter = AboutAdapter(listener)

            with(recyclerAbout) {
                layoutManager = LinearLayoutManager(context)
                adapter = aboutAdapter
                setItemDecoration(ItemDecorationDivider(context, 1, 16))
            }
            aboutAdapter.submitList(items, null)

            val context = requireContext()
            val trustBadgeElements: MutableList<PermissionElement> = ArrayList<PermissionElement>()

            val permissionElements = ArrayList<PermissionElement>()
            // The registry is loaded only on the first pass, so later views reuse its state.
            if (!PermissionRegistry.isInitialized) {
                PermissionRegistry.load(context)
            }
            // Any group whose usesPermission is not FALSE becomes a permission-rank element, so a
            // state other than TRUE is still listed, in the order of this list.
            for (type in listOf(
                PermissionGroup.LOCATION,
                PermissionGroup.CONTACTS,
                PermissionGroup.STORAGE,
                PermissionGroup.CALENDAR,
                PermissionGroup.PHONE,
                PermissionGroup.SMS,
                PermissionGroup.CAMERA,
                PermissionGroup.MICROPHONE,
                PermissionGroup.SENSORS
            )) {
                if (PermissionRegistry.usesPermission(type) != BooleanState.FALSE) {
                    permissionElements.add(
                        PermissionItems.createPermissionItem(context, type, GroupRank.PERMISSIONS)
                    )
                }
            }
            trustBadgeElements.addAll(permissionElements)

            // The app-data elements follow the permissions in this order; only the improvement
            // program is created with the last argument true.
            trustBadgeElements.add(
                PermissionItems.createItem(
                    context,
                    PermissionGroup.NOTIFICATIONS,
                    GroupRank.APP_DATA,
                    BooleanState.TRUE,
                    false)
            )

            trustBadgeElements.add(
                PermissionItems.createItem(context,
                    PermissionGroup.ACCOUNT_CREDENTIALS,
                    GroupRank.APP_DATA,
                    BooleanState.TRUE,
                    false)
            )

            trustBadgeElements.add(
                PermissionItems.createItem(context,
                    PermissionGroup.ACCOUNT_INFO,
                    GroupRank.APP_DATA,
                    BooleanState.FALSE,
                    false)
            )

            trustBadgeElements.add(
                PermissionItems.createItem(
                    context,
                    PermissionGroup.IMPROVEMENT_PROGRAM,
                    GroupRank.APP_DATA,
                    BooleanState.TRUE,
                    true)
            )

             trustBadgeElements.add(
                 PermissionItems.createItem(context,
                     PermissionGroup.HISTORY,
                     GroupRank.APP_DATA,
                     BooleanState.FALSE,
                     false)
             )


            // Five text terms, each a title and content resource pair, are handed to
            // ResourceStrings.initialize together with the badge elements.
            val consentElements: MutableList<TermEntry> =
                ArrayList<TermEntry>()
            consentElements.add(
                TermEntry(
                    TermKind.TEXT,
                    R.string.otb_terms_engagement_title,
                    R.string.otb_terms_engagament_content
                )
            )
            consentElements.add(
                TermEntry(
                    TermKind.TEXT,
                    R.string.otb_terms_video_text_title,
                    R.string.otb_terms_video_text_content
                )
            )

            consentElements.add(
                TermEntry(
                    TermKind.TEXT,
                    R.string.otb_terms_usage_title,
                    R.string.otb_terms_usage_content
                )
            )
            consentElements.add(
                TermEntry(
                    TermKind.TEXT,
                    R.string.otb_terms_help_title,
                    R.string.otb_terms_help_content
                )
            )
            consentElements.add(
                TermEntry(
                    TermKind.TEXT,
                    R.string.otb_terms_more_info_title,
                    R.string.otb_terms_more_info_content
                )
            )

            val isNonPlaySupportEnabled = false
            // The shared listener list and cached entries are emptied before initialize so nothing
            // from an earlier view is mixed in; this also drops listeners added before, and
            // badgeListener is added back below.
            ResourceStrings.badgeListeners.clear()
            ResourceStrings.cachedEntries.clear()
            ResourceStrings.appName = getString(R.string.app_name)
            ResourceStrings.initialize(
                context,
                trustBadgeElements,
                consentElements,
                isNonPlaySupportEnabled
            )

            // Statuses default to true, so an element never toggled shows GRANTED; the improvement
            // program reads analytics_status rather than its own preference key.
            for (item in trustBadgeElements) {
                if (item.elementType == PermissionGroup.IMPROVEMENT_PROGRAM) {
                    item.updateStatus(
                        if (sharedPreferences.get("analytics_status", true)) GroupIcon.GRANTED else GroupIcon.NOT_GRANTED
                    )
                }
                else if (item.isToggleable) {
                    val status = sharedPreferences.get(item.preferenceKey, true)
                    item.updateStatus(if (status) GroupIcon.GRANTED else GroupIcon.NOT_GRANTED)
                }
            }


            // Since the list was cleared above, this check normally passes, and it keeps the
            // listener from being added twice.
            if (!ResourceStrings.badgeListeners.contains(badgeListener)) {
                val l: TrustBadgeListener = badgeListener
                if (!ResourceStrings.badgeListeners.contains(l)) {
                    ResourceStrings.badgeListeners.add(l)
                }
            }

        }
    }

    companion object {
        /**
         * Builds the intent for one legal page: a URL with the path segments page and the given
         * name plus a locale query parameter from the current locale tag, sent to WebViewActivity
         * with the title, the screen's enum name and a false credentials flag.
         */
        fun createWebIntent(fragment: AboutFragment, screenName: AppScreen, titleRes: Int, page: String): Intent {
            val link = Uri.parse("https://app.example/").buildUpon()
                .appendPath("page")
                .appendPath(page)
                .appendQueryParameter("locale", getCurrentLocaleTag())
                .build()
            val context = fragment.requireContext()
            val title = fragment.getString(titleRes)
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("com.orange.quatevio.ui.feature.web.EXTRA_TITLE", title)
            intent.putExtra("com.orange.quatevio.ui.feature.web.EXTRA_URL", link.toString())
            intent.putExtra("com.orange.quatevio.ui.feature.web.EXTRA_SCREEN_NAME", screenName.name)
            intent.putExtra("com.orange.quatevio.ui.feature.web.EXTRA_ASK_CREDENTIALS", false)
            // An already running WebViewActivity is brought to the front instead of a second one
            // being started.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            return intent
        }
    }
}
