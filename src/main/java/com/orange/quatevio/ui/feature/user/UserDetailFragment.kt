/*
 * Shows the profile of one user, identified by an id in the host activity's intent, and lets the
 * viewer follow, unfollow, translate the bio, open the user's posts or start a chat. Each onStart
 * reads the intent extras into uuid and openDetailContext and asks the activity-scoped
 * UserViewModel for that user. Results come back through observers registered in
 * onActivityCreated: onSuccess binds every section and stores currentUser, which the click
 * handlers later read. Follow changes and bio translations come back through their own LiveData
 * and rebind only the follow button or the bio. The two view models are shared with the host
 * activity, so their state and their jobs map outlive this fragment's view.
 */
package com.orange.quatevio.ui.feature.user

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import com.orange.quatevio.R
import com.orange.quatevio.databinding.FragmentUserDetailBinding
import com.orange.quatevio.domain.Gender
import com.orange.quatevio.domain.People
import com.orange.quatevio.domain.Translatable
import com.orange.quatevio.domain.User
import com.orange.quatevio.ui.InjectingBaseFragment
import com.orange.quatevio.ui.feature.ErrorDialogFragment
import com.orange.quatevio.ui.feature.chat.message.ChatActivity
import com.orange.quatevio.ui.feature.profile.posts.ProfilePostsActivity
import com.orange.quatevio.ui.feature.profile.subscriptions.ProfileUnfollowConfirmationDialogFragment
import java.util.UUID
import kotlinx.coroutines.launch
import quatevio.AnalyticsEvent2
import quatevio.AnalyticsParamSetter
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.RetryCallback
import quatevio.TranslateViewModel
import quatevio.UserViewModel
import quatevio.getDefaultLanguage
import quatevio.handleError
import quatevio.loadUrl
import quatevio.ImageOptions
import quatevio.observeResult
import quatevio.viewBinding

/**
 * The host activity must supply the user id and open-context extras, or onStart throws.
 */
class UserDetailFragment : InjectingBaseFragment() {
    /**
     * Set in onStart before the first fetch; read by the retry callback, the posts click, and
     * follow and unfollow requests.
     */
    private lateinit var uuid: UUID
    /**
     * Forwarded unchanged to ChatActivity.IntentBuilder when a chat is opened.
     */
    private lateinit var openDetailContext: String

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance, and its
     * jobs map keeps running requests across view recreation.
     */
    private val userViewModel by viewModels<UserViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { viewModelFactory }
    )
    /**
     * Also activity-scoped; its translationLiveData is observed in onActivityCreated.
     */
    private val translationViewModel by viewModels<TranslateViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { viewModelFactory }
    )
    /**
     * Binds to the view inflated in onCreateView, so it can only be used while that view exists.
     */
    private val binding by viewBinding(FragmentUserDetailBinding::bind)

    /**
     * Null until the first successful load; the posts and follow click handlers do nothing while
     * it is null. followResult replaces it with the user returned by the server.
     */
    var currentUser: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Logged once per fragment creation, not on every onStart, so returning to the screen logs
        // nothing new.
        AnalyticsTracker.logScreenView(activity, AppScreen.USER_DETAIL)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated by hand; the binding property wraps this view later rather than inflating its
        // own.
        return inflater.inflate(R.layout.fragment_user_detail, container, false)
    }

    /**
     * Passed to observeResult as the callback that ends the loading state; the root view switches
     * between content, loading, empty and error states.
     */
    private fun hideLoading() {
        binding.root.showContent()
    }

    private fun showLoading() {
        binding.root.showLoading()
    }

    @SuppressLint("StringFormatInvalid")
    private fun onSuccess(user: User?) {
        // A null user puts the root into its empty state and skips all binding, so currentUser
        // keeps its previous value.
        user ?: return binding.root.showEmpty()

        //Set current instance
        currentUser = user

        // Set title only if it's the inner fragment
        (activity as? UserDetailActivity)?.let {
            val firstName = user.firstName.orEmpty()
            // Runs only when the host is UserDetailActivity. A null first name is formatted as an
            // empty string.
            it.title = it.getString(R.string.matching_detail_title, firstName)
            it.supportActionBar?.title =
                it.getString(R.string.matching_detail_title, firstName)
        }

        // The chat button is only shown when the opener asked for it and the user can be reached
        val displayChat = activity?.intent?.getBooleanExtra(
            "com.orange.quatevio.ui.feature.user.EXTRA_DISPLAY_CHAT",
            false
        ) ?: false
        // A null reachable counts as reachable; only an explicit false, or a missing or false
        // display-chat extra, hides the button. Nothing in this method shows it again.
        if (user.reachable == false || !displayChat) {
            binding.btnStartChat.isVisible = false
        }

        // Section headings use gendered strings; for any other gender the layout's default
        // headings stay.
        when (user.gender) {
            Gender.MALE -> {
                binding.archetype.txtStyleTitle.text =
                    getString(R.string.matching_detail_style_male)
                binding.txtBioTitle.text = getString(R.string.matching_detail_bio_male)
                binding.txtHardSkillTitle.text = getString(R.string.matching_detail_skill_male)
                binding.txtHobbyTitle.text = getString(R.string.matching_detail_hobby_male)
                binding.txtSiteTitle.text = getString(R.string.matching_detail_site_male)
                binding.txtPost.text = getString(R.string.matching_detail_publications_male)
                binding.txtTitleSpokenLanguage.text =
                    getString(R.string.matching_detail_languages_male)
                binding.txtTitleSchool.text = getString(R.string.matching_detail_schools_male)
            }
            Gender.FEMALE -> {
                binding.archetype.txtStyleTitle.text =
                    getString(R.string.matching_detail_style_female)
                binding.txtBioTitle.text = getString(R.string.matching_detail_bio_female)
                binding.txtHardSkillTitle.text = getString(R.string.matching_detail_skill_female)
                binding.txtHobbyTitle.text = getString(R.string.matching_detail_hobby_female)
                binding.txtSiteTitle.text = getString(R.string.matching_detail_site_female)
                binding.txtPost.text = getString(R.string.matching_detail_publications_female)
                binding.txtTitleSpokenLanguage.text =
                    getString(R.string.matching_detail_languages_female)
                binding.txtTitleSchool.text = getString(R.string.matching_detail_schools_female)
            }
            else -> {
                // No change for unknown gender
            }
        }
        // Sets the follow button's selected state and label from user.followed before the rest of
        // the profile is bound.
        updateFollowButton(user)

        // Avatar
        binding.imgUser.loadUrl(user.picture?.contentUrl, ImageOptions.AVATAR)

        binding.txtName.text = user.firstName.orEmpty()
        binding.txtBusinessSector.text = user.businessSector?.label.orEmpty()

        // Archetype
        binding.archetype.cardViewStyle.isClickable = false
        // The archetype card is reused here for display only, so it takes no clicks and its
        // chevron is hidden.
        binding.archetype.imgNext.isVisible = false

        // An archetype with id "custom_empty_archetype" is treated like no archetype: the whole
        // section is hidden. The safe call makes the first test false for a null archetype, so the
        // second test catches that case.
        if (user.archetype?.id == "custom_empty_archetype" || user.archetype == null) {
            // Masked archetype
            binding.layoutArchetype.isVisible = false
        } else {
            binding.layoutArchetype.isVisible = true
            binding.archetype.imgStyle.loadUrl(user.archetype?.imageUrl)
            binding.archetype.txtTitle.text = user.archetype?.title
            // Null qualifiers are dropped and each remaining one gets a "#" prefix; ["calm",
            // "curious"] becomes "#calm #curious". An empty result hides the qualifier line.
            val qualifiers = user.archetype?.qualifiers?.filterNotNull()
                ?.map { TextUtils.concat("#", it) }
                .orEmpty()
            if (qualifiers.isNotEmpty()) {
                binding.archetype.txtQualifier.text = TextUtils.join(" ", qualifiers)
                binding.archetype.txtQualifier.visibility = View.VISIBLE
            } else {
                binding.archetype.txtQualifier.visibility = View.GONE
            }
        }

        //Bio
        bindDescription(user)

        // HardSkills
        val hardSkills = user.hardSkills?.filterNotNull().orEmpty()
        // Null entries are filtered out first. An empty list shows the placeholder text instead of
        // the chip group.
        if (hardSkills.isEmpty()) {
            binding.txtEmptyHardSkill.isVisible = true
            binding.chipGroupHardSkills.isVisible = false
        } else {
            binding.txtEmptyHardSkill.isVisible = false
            binding.chipGroupHardSkills.isVisible = true
            binding.chipGroupHardSkills.run {
                // Clears chips from any earlier result, so a reload does not duplicate them.
                removeAllViews()
                for (hardSkill in hardSkills) {
                    // Items without a label get no chip, so a list holding only label-less items
                    // shows an empty group with the placeholder hidden.
                    hardSkill.label?.let { label ->
                        addView(Chip(this@UserDetailFragment.context, null).also { chip ->
                            chip.text = label
                            chip.setOnClickListener {
                                // A chip tap only records an analytics event carrying the tapped
                                // item; nothing opens.
                                AnalyticsTracker.trackEvent(
                                    AnalyticsEvent2.USER_DETAIL_HARD_SKILL,
                                    AnalyticsParamSetter.LabelSetter(hardSkill)
                                )
                            }
                        })
                    }
                }
            }
        }

        // Hobbies
        val hobbies = user.hobbies?.filterNotNull().orEmpty()
        // Same pattern as hard skills: filter nulls, show the placeholder when empty, otherwise
        // rebuild the chips and skip label-less items.
        if (hobbies.isEmpty()) {
            binding.txtEmptyHobby.isVisible = true
            binding.chipGroupHobbies.isVisible = false
        } else {
            binding.txtEmptyHobby.isVisible = false
            binding.chipGroupHobbies.isVisible = true
            binding.chipGroupHobbies.run {
                removeAllViews()
                for (hobby in hobbies) {
                    hobby.label?.let { label ->
                        addView(Chip(this@UserDetailFragment.context, null).also { chip ->
                            chip.text = label
                            chip.setOnClickListener {
                                AnalyticsTracker.trackEvent(
                                    AnalyticsEvent2.USER_DETAIL_HOBBY,
                                    AnalyticsParamSetter.LabelSetter(hobby)
                                )
                            }
                        })
                    }
                }
            }
        }

        //Languages
        val spokenLanguages = user.spokenLanguages?.filterNotNull().orEmpty()
        // Same pattern for spoken languages, with its own analytics event.
        if (spokenLanguages.isEmpty()) {
            binding.txtEmptySpokenLanguage.isVisible = true
            binding.chipGroupSpokenLanguages.isVisible = false
        } else {
            binding.txtEmptySpokenLanguage.isVisible = false
            binding.chipGroupSpokenLanguages.isVisible = true
            binding.chipGroupSpokenLanguages.run {
                removeAllViews()
                for (spokenLanguage in spokenLanguages) {
                    spokenLanguage.label?.let { label ->
                        addView(Chip(this@UserDetailFragment.context, null).also { chip ->
                            chip.text = label
                            chip.setOnClickListener {
                                AnalyticsTracker.trackEvent(
                                    AnalyticsEvent2.USER_DETAIL_SPOKEN_LANGUAGE,
                                    AnalyticsParamSetter.LabelSetter(spokenLanguage)
                                )
                            }
                        })
                    }
                }
            }
        }

        //Schools
        val schools = user.schools?.filterNotNull().orEmpty()
        // Same pattern for schools, with its own analytics event.
        if (schools.isEmpty()) {
            binding.txtEmptySchool.isVisible = true
            binding.chipGroupSchools.isVisible = false
        } else {
            //Schools
            binding.txtEmptySchool.isVisible = false
            binding.chipGroupSchools.isVisible = true
            binding.chipGroupSchools.run {
                removeAllViews()
                for (school in schools) {
                    school.label?.let { label ->
                        addView(Chip(this@UserDetailFragment.context, null).also { chip ->
                            chip.text = label
                            chip.setOnClickListener {
                                AnalyticsTracker.trackEvent(
                                    AnalyticsEvent2.USER_DETAIL_SCHOOL,
                                    AnalyticsParamSetter.LabelSetter(school)
                                )
                            }
                        })
                    }
                }
            }
        }

        // Site
        val listSites =
            user.site?.city?.let { city ->
                listOf(
                    user.site?.country?.let { country -> "$city ($country)" } ?: city
                )
            }.orEmpty()
        // The list holds at most one entry, built from the site. City "Lyon" with country "France"
        // gives "Lyon (France)"; a null country gives "Lyon"; a null city gives an empty list even
        // when a country is set.
        if (listSites.isEmpty()) {
            binding.txtEmptySite.isVisible = true
            binding.chipGroupSites.isVisible = false
        } else {
            //Sites
            binding.txtEmptySite.isVisible = false
            binding.chipGroupSites.isVisible = true
            binding.chipGroupSites.run {
                removeAllViews()
                for (site in listSites) {
                    addView(Chip(this@UserDetailFragment.context, null).also { chip ->
                        chip.text = site
                        // Inside run, id resolves to the receiver, the sites chip group, so this
                        // compares the group's id with itself and every site chip gets the
                        // location icon.
                        if (id == binding.chipGroupSites.id) {
                            chip.chipIcon =
                                ContextCompat.getDrawable(requireContext(), R.drawable.ic_location)
                        }
                    })
                }
            }
        }
    }

    private fun onError(errorCode: Int, errorMessage: String) {
        // handleError decides whether the error should be shown. If so, the root shows its error
        // state, and retry refetches the same uuid.
        val shouldShowError = handleError(errorCode, errorMessage)
        if (shouldShowError) {
            binding.root.showError(RetryCallback {
                userViewModel.getUser(uuid)
            })
        }
    }

    private fun onSuccessTranslated(translatable: Translatable?) {
        // Only a translated User is rebound; any other Translatable, and null, is ignored.
        if (translatable != null && translatable is User) {
            bindDescription(translatable)
        }
    }

    private fun onErrorTranslated(errorCode: Int, errorMessage: String) {
        val shouldShowError = handleError(errorCode, errorMessage)
        if (shouldShowError) {
            // Error code 2 selects the network error text; any other code selects the generic
            // technical text.
            val errorLabelRes = if (errorCode == 2) {
                R.string.state_error_description_network
            } else {
                R.string.common_technical_error_description
            }
            // The dialog is tagged with its class's simple name in the parent fragment manager.
            ErrorDialogFragment(getString(errorLabelRes))
                .show(parentFragmentManager, ErrorDialogFragment::class.simpleName)
        }
    }

    private fun onFollowingError(errorCode: Int, errorMessage: String) {
        // Follow and unfollow failures that handleError lets through always show the generic
        // technical message, whatever the code.
        val shouldShowError = handleError(errorCode, errorMessage)
        if (shouldShowError) {
            val errorDialog =
                ErrorDialogFragment(getString(R.string.common_technical_error_description))
            errorDialog.show(parentFragmentManager, errorDialog.tag)
        }
    }

    /**
     * Shows translatedText when isTranslated is set, otherwise the original description. A null or
     * blank result shows the empty-bio placeholder, which also happens when isTranslated is set
     * but translatedText is null.
     */
    private fun bindDescription(i: User) {
        val description: CharSequence?
        if (i.isTranslated) {
            description = i.translatedText
        } else {
            description = i.description
        }
        if (description.isNullOrBlank() || description.isNullOrEmpty()) {
            binding.txtEmptyBio.isVisible = true
            binding.txtBio.isVisible = false
        } else {
            binding.txtBio.isVisible = true
            binding.txtBio.text = description
            binding.txtEmptyBio.isVisible = false
        }
        // The listener is replaced on every bind so it captures the User instance that was just
        // shown; toggleTranslation changes that instance in place.
        binding.txtBioTranslate.setOnClickListener {
            toggleTranslation(i)
        }
        // The translate link is hidden when the bio language is unknown or equals the default
        // language. For example, language "fr" with default "en" shows it, labelled "revert" while
        // a translation is on screen and "translate" otherwise.
        binding.txtBioTranslate.isVisible =
            if (i.descriptionLanguage == null || i.descriptionLanguage == getDefaultLanguage()) {
                false
            } else {
                if (i.isTranslated && i.translatedText != null) {
                    binding.txtBioTranslate.text =
                        getString(R.string.news_traduction_revert)
                } else {
                    binding.txtBioTranslate.text =
                        getString(R.string.news_translation_label)
                }
                true
            }
    }

    private fun toggleTranslation(i: User) {
        // If a translation is already shown, this switches back to the original text without a
        // request.
        if (i.isTranslated && i.translatedText != null) {
            i.isTranslated = false
            bindDescription(i)
        } else if (i.translatedText != null) {
            i.isTranslated = true
            bindDescription(i)
        } else {
            // With no cached translation, this asks the view model to translate, passing empty
            // strings for a null language or description. The result comes back through
            // translationLiveData to onSuccessTranslated.
            translationViewModel.translate(
                i.descriptionLanguage.orEmpty(),
                i.description.orEmpty(), i
            )
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onStart() {
        super.onStart()
        // A malformed id string is rethrown as an IllegalArgumentException with its own message;
        // the original exception is not attached.
        val newUUID = try {
            UUID.fromString(
                activity?.intent?.getStringExtra("com.orange.quatevio.ui.feature.user.EXTRA_USER_ID")
            )
        } catch (e: IllegalArgumentException) {
            throw IllegalArgumentException(
                "com.orange.quatevio.ui.feature.user.EXTRA_USER_ID must be greater than 0L."
            )
        }
        // A missing open-context extra throws, so the host must always supply one.
        openDetailContext =
            activity?.intent?.getStringExtra("com.orange.quatevio.ui.feature.user.EXTRA_OPEN_DETAIL_CONTEXT")
                ?: throw IllegalArgumentException("Mandatory opening detail context")
        // Both branches leave uuid equal to newUUID.
        if (::uuid.isInitialized) {
            if (uuid != newUUID) {
                uuid = newUUID
            }
        } else {
            uuid = newUUID
        }

        // Runs on every onStart, so coming back to the screen reloads the user. Results reach the
        // observers registered in onActivityCreated.
        userViewModel.getUser(uuid)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The chat screen is opened by the userUpdateResult observer below, not directly by this
        // click.
        binding.btnStartChat.setOnClickListener {
            // Only one "me" request runs at a time
            val job = userViewModel.jobs["GET_ME_JOB"]
            // The job is stored in the activity-scoped jobs map under "GET_ME_JOB". Taps while it
            // is still active are ignored; a missing or finished job is replaced by a new one on
            // the io dispatcher.
            if (job == null || !job.isActive) {
                userViewModel.jobs["GET_ME_JOB"] =
                    userViewModel.viewModelScope.launch(userViewModel.dispatcherProvider.io) {
                        userViewModel.fetchLocalMe()
                    }
            }
        }

        // followClickListener is a property set when the fragment is constructed, so it already
        // exists when this runs.
        binding.btnFollow.setOnClickListener(followClickListener)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The tap does nothing until a user has loaded. The posts screen gets the intent's uuid
        // plus the loaded user's gender and first name.
        binding.cardViewPosts.setOnClickListener {
            currentUser?.let { user ->
                context?.let { ctx ->
                    AnalyticsTracker.trackEvent(AnalyticsEvent2.USER_DETAIL_PUBLICATIONS)
                    startActivity(
                        ProfilePostsActivity.newIntent(
                            ctx,
                            user.gender,
                            uuid,
                            user.firstName
                        )
                    )
                }
            }
        }

        // Observers are registered here, and onStart's fetch delivers into them.
        userViewModel.apply {
            observeResult(
                userResult,
                this@UserDetailFragment::hideLoading,
                this@UserDetailFragment::showLoading,
                this@UserDetailFragment::onSuccess,
                this@UserDetailFragment::onError
            )

            // This observer handles only success. It needs both the profile being shown
            // (currentUser) and the user delivered by this result before opening a chat.
            observeResult(
                userUpdateResult,
                onSuccess = { user: User? ->
                    val detailUser = currentUser
                    if (detailUser != null && user != null) {
                        context?.let { ctx ->
                            val people = People(
                                detailUser.uuid,
                                detailUser.firstName,
                                detailUser.chatId,
                                detailUser.picture
                            )
                            AnalyticsTracker.trackEvent(
                                AnalyticsEvent2.USER_DETAIL_CONTACT,
                                AnalyticsParamSetter.LabelSetter(user)
                            )
                            val intentBuilder = ChatActivity.IntentBuilder(
                                ctx, people,
                                openDetailContext
                            )
                            intentBuilder.withUser(user)
                            // The chat opens in blocked mode whenever the shown profile has a
                            // non-null blockedAt.
                            intentBuilder.withBlocked(detailUser.blockedAt != null)
                            startActivity(intentBuilder.build())
                        }
                    }
                }
            )

            // The result is a pair of the new follow state and the updated user. currentUser is
            // replaced even when that user is null, but then the button and snackbar are skipped.
            observeResult(
                followResult,
                onSuccess = {
                    it?.let { (isFollowed, user) ->
                        currentUser = user
                        if (user != null) {
                            updateFollowButton(user)
                            // The snackbar text follows the returned flag: true gives the
                            // follow-success message, false the unfollow-success message.
                            val isfollowedStringRes = if (isFollowed) {
                                R.string.user_follow_state_success
                            } else {
                                R.string.user_unfollow_state_success
                            }
                            Snackbar.make(
                                binding.root, isfollowedStringRes, Snackbar.LENGTH_SHORT
                            ).show()
                        }
                    }
                },
                onError = this@UserDetailFragment::onFollowingError
            )

            // These loading callbacks drive only the bio's progress bar, not the root's loading
            // state.
            observeResult(
                translationViewModel.translationLiveData,
                { binding.progressBarBioTranslate.isVisible = false },
                { binding.progressBarBioTranslate.isVisible = true },
                this@UserDetailFragment::onSuccessTranslated,
                this@UserDetailFragment::onErrorTranslated
            )
        }
    }

    private fun updateFollowButton(currentUser: User) {
        // A null followed counts as not followed. The selected state is set for every gender, but
        // the label only for male and female.
        binding.btnFollow.isSelected = currentUser.followed ?: false
        when (currentUser.gender) {
            Gender.MALE ->
                binding.btnFollow.text = if (currentUser.followed == true) {
                    getString(R.string.matching_detail_followed_male)
                } else {
                    getString(R.string.matching_detail_follow)
                }
            Gender.FEMALE ->
                binding.btnFollow.text = if (currentUser.followed == true) {
                    getString(R.string.matching_detail_followed_female)
                } else {
                    getString(R.string.matching_detail_follow)
                }
            else -> {
                //No op
            }
        }
    }

    /**
     * Unfollowing goes through a confirmation dialog, while following sends its request at once.
     */
    private val followClickListener = View.OnClickListener {
        currentUser?.let { user ->
            AnalyticsTracker.trackEvent(AnalyticsEvent2.USER_DETAIL_FOLLOW_UNFOLLOW)
            if (user.followed == true) {
                // The request to set follow to false is sent only from the dialog's onConfirm.
                ProfileUnfollowConfirmationDialogFragment().run {
                    onConfirm = {
                        userViewModel.followUser(uuid, false)
                    }
                    show(
                        this@UserDetailFragment.parentFragmentManager,
                        ProfileUnfollowConfirmationDialogFragment::class.simpleName
                    )
                }
            } else {
                // Only one follow request per user runs at a time
                val jobKey = "PUT_FOLLOW_USER_%s_JOB".format(uuid)
                // The key includes the user id, for example "PUT_FOLLOW_USER_<uuid>_JOB", so
                // requests for different users do not block each other.
                val job = userViewModel.jobs[jobKey]
                if (job == null || !job.isActive) {
                    // followUser returns the job, which is stored so that taps while it is active
                    // are ignored.
                    userViewModel.jobs[jobKey] = userViewModel.followUser(uuid, true)
                }
            }
        }
    }
}
