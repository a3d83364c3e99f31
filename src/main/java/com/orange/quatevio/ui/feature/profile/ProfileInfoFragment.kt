/*
 * Shows the signed-in user's profile (bio, business sector, first name, picture, archetype and
 * chip lists for hard skills, hobbies, spoken languages, schools and site) and hands each section
 * off to an editor screen through the Navigator. onViewCreated wires the click handlers and asks
 * the activity-scoped UserViewModel for the user. onActivityCreated subscribes to the user,
 * picture, update and delete results, and those success handlers fill the views and keep
 * `currentUser`. Edits come back through onActivityResult, matched by request code, which patches
 * `currentUser` in place and redraws only that section. A new picture goes picker → processFile →
 * uploadPicture → pictureState → updateUser → userUpdateState.
 */
package com.orange.quatevio.ui.feature.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.orange.quatevio.R
import com.orange.quatevio.databinding.FragmentProfileInfoBinding
import com.orange.quatevio.domain.Archetype
import com.orange.quatevio.domain.BusinessSector
import com.orange.quatevio.domain.Picture
import com.orange.quatevio.domain.Style
import com.orange.quatevio.domain.User
import com.orange.quatevio.ui.InjectingBaseFragment
import com.esafirm.imagepicker.features.ImagePickerActivity
import com.orange.quatevio.ui.feature.ErrorDialogFragment
import com.orange.quatevio.ui.feature.profile.info.skill.ProfileHardSkillActivity
import com.orange.quatevio.ui.feature.profile.subscriptions.ProfileSubscriptionActivity
import kotlinx.coroutines.launch
import quatevio.AddHobbyState
import quatevio.AnalyticsEvent2
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.MediaPickerResult
import quatevio.LocalVaultWrapper2
import quatevio.Navigator
import quatevio.ProfileInfoRetryLambda
import quatevio.StyleViewModel
import quatevio.showErrorDialog
import quatevio.UserViewModel
import quatevio.viewBinding
import quatevio.loadUrl
import quatevio.observeResult
import quatevio.processFile
import quatevio.handleError
import quatevio.ImageOptions
import quatevio.RetryCallback
import androidx.core.content.ContextCompat

/**
 * Profile Info fragment
 *
 */
class ProfileInfoFragment(
    private val navigator: Navigator,
    private val sharedPreferencesManager: LocalVaultWrapper2,
) : InjectingBaseFragment() {

    /**
     * The user model is scoped to the activity, so other fragments of the same activity share it;
     * the style model belongs to this fragment alone, and both come from the inherited
     * `viewModelFactory`.
     */
    private val userViewModel: UserViewModel by activityViewModels { viewModelFactory }
    private val styleViewModel: StyleViewModel by viewModels { viewModelFactory }
    /**
     * Built on first tap of the avatar and then reused for every later tap. Delete opens a
     * confirmation dialog, and edit launches the image picker.
     */
    private val bottomSheet by lazy {
        ProfilePictureBottomSheetDialogFragment().apply {
            onDeleteClick = {
                dismiss()
                ProfilePictureDeleteDialogFragment().apply {
                    // Confirming only deletes when the current user has a picture with an id;
                    // otherwise the confirmation does nothing.
                    onConfirm = { currentUser?.picture?.id?.let { userViewModel.deletePicture(it) } }
                }.show(this@ProfileInfoFragment.childFragmentManager, ProfilePictureDeleteDialogFragment::class.simpleName)
            }
            // The picked image comes back under request 553 (onActivityResult)
            onEditClick = {
                dismiss()
                this@ProfileInfoFragment.startActivityForResult(Intent(this@ProfileInfoFragment.requireContext(), ImagePickerActivity::class.java), 553)
            }
        }
    }

    /**
     * Binds to the view that onCreateView inflates by hand, so it can only be used after that view
     * exists.
     */
    private val binding: FragmentProfileInfoBinding by viewBinding(FragmentProfileInfoBinding::bind)

    /**
     * Null until the first userState success, so clicks before then pass null to the editors.
     * Later it is replaced by userState and userUpdateState results, and onActivityResult mutates
     * its fields directly.
     */
    var currentUser: User? = null

    /**
     * Uri of the first picked image, kept so the upload error retry can rebuild a File from its
     * path.
     */
    var pictureUri: Uri? = null

    /**
     * Last picture returned by pictureState, reused when the update-user error view retries.
     */
    var picture: Picture? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so the toolbar menu below is inflated and its item clicks reach
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
        AnalyticsTracker.logScreenView(
            activity,
            AppScreen.PROFILE_INFO,
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.profile_info_toolbar, menu)
    }

    /**
     * Only the delete-account item is handled here. Confirming the dialog starts the deletion,
     * whose outcome arrives on deleteState.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.deleteUserAccountAction -> {
                ProfileDeleteUserDialogFragment()
                    .apply {
                        onConfirm = {
                            // call delete account request
                            userViewModel.deleteUserAccount()
                        }
                    }.also {
                        // Logged when the dialog is shown, before the user confirms or cancels.
                        AnalyticsTracker.trackEvent(AnalyticsEvent2.ACCOUNT_DELETE) { param("action", "access") }
                        // Shown on the parent manager, while the picture dialogs use this
                        // fragment's child manager.
                        it.show(parentFragmentManager, ProfileDeleteUserDialogFragment::class.simpleName)
                    }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(
            R.layout.fragment_profile_info,
            container,
            false,
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        with(binding) {
            txtBusinessSector.setOnClickListener {
                navigator.openProfileBusinessSector(this@ProfileInfoFragment)
            }

            // The loading state stays until the userState observer calls hideLoading, or an error
            // view replaces it.
            root.showLoading()

            archetype.button.setOnClickListener {
                navigator.openProfileStyles(this@ProfileInfoFragment, currentUser?.archetype)
            }
            cardViewBio.setOnClickListener {
                navigator.openProfileBio(this@ProfileInfoFragment, currentUser?.description)
            }
            cardViewHardSkill.setOnClickListener {
                navigator.openProfileHardSkills(this@ProfileInfoFragment, currentUser?.hardSkills)
            }
            // Spacing each chip group by the full screen width in pixels means a second chip never
            // fits beside the first, so every chip wraps to its own row; the `?: 0` fallback gives
            // no spacing.
            chipGroupHardSkills.chipSpacingHorizontal =
                resources.displayMetrics?.widthPixels ?: 0
            cardViewHobby.setOnClickListener {
                navigator.openProfileHobbies(this@ProfileInfoFragment, currentUser?.hobbies)
            }
            chipGroupHobbies.chipSpacingHorizontal =
                resources.displayMetrics?.widthPixels ?: 0
            cardViewSpokenLanguage.setOnClickListener {
                navigator.openProfileSpokenLanguages(this@ProfileInfoFragment, currentUser?.spokenLanguages)
            }
            chipGroupSpokenLanguages.chipSpacingHorizontal =
                resources.displayMetrics?.widthPixels ?: 0
            cardViewSchool.setOnClickListener {
                navigator.openProfileSchools(this@ProfileInfoFragment, currentUser?.schools)
            }
            chipGroupSchool.chipSpacingHorizontal =
                resources.displayMetrics?.widthPixels ?: 0

            // Opens the shared picture bottom sheet, which offers delete and edit.
            imgProfile.setOnClickListener {
                bottomSheet.show(
                    childFragmentManager,
                    ProfilePictureBottomSheetDialogFragment::class.java.simpleName,
                )
            }

            // Does nothing until a user with a uuid has loaded.
            cardViewSubscriptions.setOnClickListener {
                currentUser?.uuid?.let { uuid ->
                    navigator.openSubscriptions(this@ProfileInfoFragment, uuid)
                }
            }

            // Like subscriptions, this waits for a loaded uuid, although the feed is opened
            // without it.
            cardViewPosts.setOnClickListener {
                currentUser?.uuid?.let { uuid ->
                    navigator.openMyFeed(this@ProfileInfoFragment)
                }
            }
        }

        // get current user
        userViewModel.getMe()
    }

    /**
     * Observers are registered here, after onViewCreated has already requested the user.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each success refreshes every section from the new user and finally fetches unlocked
        // styles. For the site chip, city "Lyon" with country "France" gives "Lyon (France)", and
        // a null country gives "Lyon". With no city, `return@let` skips setChips, so the site
        // group keeps whatever it showed before.
        observeResult(
            userViewModel.userState,
            hideLoading = this::hideLoading,
            onLoading = this::showLoading,
            onSuccess = {
                currentUser = it
                setBio(it)
                setBusinessSector(it?.businessSector)
                binding.txtFirstName.text = it?.firstName ?: ""
                showPicture(it?.picture)
                setArchetype(it?.archetype)
                setChips(
                    binding.chipGroupHardSkills,
                    binding.txtEmptyHardSkill,
                    it?.hardSkills?.mapNotNull { hardSkill -> hardSkill?.label }.orEmpty(),
                )
                setChips(
                    binding.chipGroupHobbies,
                    binding.txtEmptyHobby,
                    it?.hobbies?.mapNotNull { hobby -> hobby?.label }.orEmpty(),
                )
                setChips(
                    binding.chipGroupSpokenLanguages,
                    binding.txtEmptySpokenLanguage,
                    it?.spokenLanguages?.mapNotNull { language -> language?.label }.orEmpty(),
                )
                setChips(
                    binding.chipGroupSchool,
                    binding.txtEmptySchool,
                    it?.schools?.mapNotNull { school -> school?.label }.orEmpty(),
                )
                val sites = it?.site?.city?.let { city ->
                    it.site?.country?.let { country ->
                        "$city ($country)"
                    } ?: city
                }
                sites?.let { listOf(it) }.let { s ->
                    setChips(
                        binding.chipGroupSites,
                        binding.txtEmptySite,
                        s ?: return@let,
                    )
                }
                val showRandomDataCard = it?.randomData ?: false
                binding.cardViewRandomData.visibility =
                    if (showRandomDataCard) View.VISIBLE else View.GONE
                // retrieve info to follow on
                context?.let { context ->
                    // hard skill section
                    it?.hardSkills?.let { hardSkills ->
                        val openHardSkill =
                            activity?.intent?.getBooleanExtra(
                                "com.orange.quatevio.ui.feature.profile.FOLLOW_ON_HARD_SKILL",
                                false,
                            ) ?: false
                        // Runs on every userState success with non-null hard skills when the
                        // launching activity's intent carries the hard-skill follow-on flag. It
                        // opens the editor under request 8, which onActivityResult handles.
                        if (openHardSkill) {
                            Intent(context, ProfileHardSkillActivity::class.java).apply {
                                putParcelableArrayListExtra(
                                    "EXTRA_HARD_SKILL",
                                    ArrayList(hardSkills),
                                )
                                // Brings an existing editor instance forward instead of stacking a
                                // new one.
                                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            }
                                .also {
                                    startActivityForResult(
                                        it,
                                        8,
                                    )
                                }
                        }
                    }
                    // subscription section
                    it?.uuid?.let { uuid ->
                        val openSubscriptions = activity?.intent?.getBooleanExtra(
                            "com.orange.quatevio.ui.feature.profile.FOLLOW_ON_SUBSCRIPTION",
                            false,
                        ) ?: false
                        // Same idea for subscriptions, but this screen is started without
                        // expecting a result.
                        if (openSubscriptions) {
                            ProfileSubscriptionActivity.createIntent(context, uuid, 1)
                                .also {
                                    startActivity(it)
                                }
                        }
                    }
                }

                styleViewModel.fetchUnlockedStyles()
            },
            onError = this::onErrorUser,
        )

        // Passes no hideLoading, so the spinner stays until the chained updateUser reports on
        // userUpdateState.
        observeResult(
            userViewModel.pictureState,
            onLoading = { showLoading() },
            onSuccess = {
                picture = it
                userViewModel.updateUser(AddHobbyState(picture = it))
            },
            onError = this::onErrorUploadPicture,
        )

        // Replaces the cached user but redraws only the picture. The other sections keep the
        // values already on screen.
        observeResult(
            userViewModel.userUpdateState,
            hideLoading = this::hideLoading,
            onLoading = this::showLoading,
            onSuccess = {
                currentUser = it
                showPicture(it?.picture)
            },
            onError = this::onErrorUpdatedUser,
        )

        // Passes no hideLoading; on error, onErrorDeleteUser hides the spinner itself.
        observeResult(
            userViewModel.deleteState,
            onLoading = this::showLoading,
            onSuccess = {
                onUserDeleted()
            },
            onError = this::onErrorDeleteUser,
        )

        // Reads false when the key is absent. When the flag is true nothing here observes
        // styleLiveData, even though fetchUnlockedStyles still runs after each user load.
        if (!sharedPreferencesManager.get("praditus_questionnaire_ended", false)) {
            // archetype
            observeResult(
                styleViewModel.styleLiveData,
                hideLoading = {
                    hideLoadingStyle()
                },
                onLoading = { showLoadingStyle() },
                onSuccess = {
                    onSuccessStyles(it)
                },
                onError = this::onErrorStyles,
            )
        }
    }

    /**
     * Clearing local data runs in the view model's scope on the IO dispatcher without being
     * awaited. Ending the session, opening login and finishing the activity follow at once, so
     * clearing may still be running.
     */
    private fun onUserDeleted() {
        with(userViewModel) {
            viewModelScope.launch(dispatcherProvider.io) {
                clearLocalData()
            }
            userManager.endSessionAndErase()
        }
        // Login opens only while the fragment is attached to a context.
        context?.let { navigator.openLogin(it) }
        activity?.finish()
    }

    /**
     * Loads the signed-in user again, as the error view's retry does.
     */
    fun refreshLocalUserProfile() = userViewModel.getMe()

    private fun onErrorUser(
        code: Int,
        errorMessage: String,
    ) {
        // When handleError returns false, no error view is shown. The retry lambda keeps the
        // error code.
        if (handleError(code, errorMessage)) {
            // The retry repeats the same request as refreshLocalUserProfile.
            binding.root.showError(
                RetryCallback { userViewModel.getMe() },
            )
        }
    }

    private fun onErrorUpdatedUser(
        code: Int,
        errorMessage: String,
    ) {
        // The retry resends the picture field, which may be null if no upload has succeeded yet.
        if (handleError(code, errorMessage)) {
            binding.root.showError(
                RetryCallback { userViewModel.updateUser(AddHobbyState(picture = picture)) },
            )
        }
    }

    /**
     * A null list changes nothing. The survey button always receives a copy of the list and the
     * current archetype id. The archetype layout is only ever hidden here; for styles [A, B] whose
     * archetypes are both null, the no-archetype layout is shown. Showing the archetype layout
     * again is left to setArchetype.
     */
    private fun onSuccessStyles(styles: List<Style>?) {
        styles?.let {
            // click listener on the continue survey button
            binding.noArchetype.btnContinueSurvey.setOnClickListener {
                navigator.openStyle(
                    this@ProfileInfoFragment,
                    currentUser?.archetype?.id,
                    ArrayList(styles),
                )
            }

            // show the no-archetype layout when no style has an archetype
            val firstStyleWithArchetype = it.firstOrNull { style -> style.archetype != null }
            if (firstStyleWithArchetype == null) {
                binding.layoutArchetype.visibility = View.GONE
                binding.layoutNoArchetype.visibility = View.VISIBLE
            }
        }
    }

    private fun onErrorStyles(
        code: Int,
        errorMessage: String,
    ) {
        if (handleError(code, errorMessage)) {
            // Unlike the other retries, this callback is built from the fragment and the error
            // code.
            binding.root.showError(
                ProfileInfoRetryLambda(this@ProfileInfoFragment, code),
            )
        }
    }

    private fun onErrorUploadPicture(
        code: Int,
        errorMessage: String,
    ) {
        if (handleError(code, errorMessage)) {
            // The retry uploads the raw picked path rather than processFile's output, and does
            // nothing when the uri has no path.
            binding.root.showError(
                RetryCallback { pictureUri?.path?.let { userViewModel.uploadPicture(java.io.File(it)) } },
            )
        }
    }

    private fun onErrorDeleteUser(
        code: Int,
        errorMessage: String,
    ) {
        // Shows a generic technical-error dialog instead of the retry view that the other errors
        // use.
        if (handleError(code, errorMessage)) {
            hideLoading()
            showErrorDialog(
                ErrorDialogFragment::class.java,
                ErrorDialogFragment(
                    getString(R.string.common_technical_error_description),
                ),
                parentFragmentManager,
            )
        }
    }

    /**
     * Shared by all observers, so whichever request finishes first switches the root back to
     * content.
     */
    private fun showLoading() {
        binding.root.showLoading()
    }

    private fun hideLoading() {
        binding.root.showContent()
    }

    private fun showLoadingStyle() {
        binding.progressNoArchetype.visibility = View.VISIBLE
    }

    /**
     * Also calls hideLoading, so the end of the style request reveals the whole root content, not
     * only the archetype section.
     */
    private fun hideLoadingStyle() {
        hideLoading()
        binding.progressNoArchetype.visibility = View.GONE
    }

    fun setBio(user: User?) {
        // A null user is treated the same as an empty description and shows the empty-bio
        // placeholder.
        if (user?.description.isNullOrEmpty()) {
            with(binding) {
                txtBio.visibility = View.GONE
                txtEmptyBio.visibility = View.VISIBLE
            }
        } else {
            with(binding) {
                txtBio.text = user?.description
                txtBio.visibility = View.VISIBLE
                txtEmptyBio.visibility = View.GONE
            }
        }
    }

    fun setBusinessSector(businessSector: BusinessSector?) {
        // A label "Retail" gives "Retail ▶"; with no sector, the placeholder string is used
        // instead.
        val text = businessSector?.label ?: getString(R.string.profile_business_sector)
        binding.txtBusinessSector.text = String.format("%s ▶", text)
    }

    fun showPicture(picture: Picture?) {
        binding.imgProfile.loadUrl(picture?.contentUrl, ImageOptions.AVATAR)
    }

    /**
     * A null archetype leaves the archetype views untouched. Qualifiers ["bold", "calm"] become
     * "#bold #calm", and an empty or null array hides the qualifier text.
     */
    fun setArchetype(archetype: Archetype?) {
        archetype?.let {
            with(binding) {
                binding.archetype.txtTitle.text = archetype.title ?: ""
                binding.archetype.imgStyle.loadUrl(it.imageUrl)
                val qualifiers = it.qualifiers?.asIterable()
                    ?.map { qualifier -> TextUtils.concat("#", qualifier) } ?: emptyList()
                if (qualifiers.isNotEmpty()) {
                    binding.archetype.txtQualifier.text = TextUtils.join(" ", qualifiers)
                    binding.archetype.txtQualifier.visibility = View.VISIBLE
                } else {
                    binding.archetype.txtQualifier.visibility = View.GONE
                }
                layoutArchetype.visibility = View.VISIBLE
                layoutNoArchetype.visibility = View.GONE
            }
        }
    }

    /**
     * An empty list shows the placeholder and hides the group, and the old chips stay hidden
     * inside it. Otherwise the group is cleared and rebuilt, one end-ellipsized chip per label in
     * list order.
     */
    fun setChips(
        chipGroup: ChipGroup,
        textView: TextView,
        labels: List<String>,
    ) {
        if (labels.isEmpty()) {
            textView.visibility = View.VISIBLE
            chipGroup.visibility = View.GONE
        } else {
            textView.visibility = View.GONE
            chipGroup.visibility = View.VISIBLE
            chipGroup.removeAllViews()
            labels.forEach {
                val chip = Chip(context, null)
                chip.text = it
                chip.ellipsize = TextUtils.TruncateAt.END
                // The chip group is identified by its view id, and only the sites group gets the
                // location icon.
                if (chipGroup.id == R.id.chip_group_sites) {
                    chip.chipIcon = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_location,
                    )
                }
                chipGroup.addView(chip)
            }
        }
    }

    /**
     * Results other than RESULT_OK are ignored. Each request code maps to one section: 2 bio, 4
     * business sector, 8 hard skills, 16 hobbies, 32 archetype, 64 languages, 128 schools, 553
     * image picker. Except for the picture, changes are applied locally without calling the view
     * model. With no current user the assignments are skipped and the section is redrawn from
     * null.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return

        // bio
        if (requestCode == 2) {
            // A missing extra sets the description to null, so setBio shows the empty placeholder.
            currentUser?.description = data?.getStringExtra("com.orange.quatevio.ui.feature.profile.bio.BioFragment.BIO_EXTRA")
            setBio(currentUser)
        } else if (requestCode == 4) {
            currentUser?.businessSector =
                data?.getParcelableExtra("com.orange.quatevio.ui.feature.profile.businesssector.BusinessSectorFragment.BUSINESS_SECTOR_EXTRA")
            setBusinessSector(currentUser?.businessSector)
        } else if (requestCode == 8) {
            // The same key the follow-on launch used to send the list is read back from the
            // editor's result.
            currentUser?.hardSkills = data?.getParcelableArrayListExtra("EXTRA_HARD_SKILL")
            // set chips
            setChips(
                binding.chipGroupHardSkills,
                binding.txtEmptyHardSkill,
                currentUser?.hardSkills?.mapNotNull { it?.label }.orEmpty(),
            )
        } else if (requestCode == 16) {
            currentUser?.hobbies = data?.getParcelableArrayListExtra("EXTRA_HOBBIES")
            // set chips
            setChips(
                binding.chipGroupHobbies,
                binding.txtEmptyHobby,
                currentUser?.hobbies?.mapNotNull { it?.label }.orEmpty(),
            )
        } else if (requestCode == 32) {
            // A missing extra leaves the archetype null, and setArchetype then changes nothing on
            // screen.
            currentUser?.archetype =
                data?.getParcelableExtra("com.orange.quatevio.ui.feature.profile.style.EXTRA_STYLE_ARCHETYPE")
            setArchetype(currentUser?.archetype)
        } else if (requestCode == 64) {
            currentUser?.spokenLanguages =
                data?.getParcelableArrayListExtra("EXTRA_LANGUAGE")
            setChips(
                binding.chipGroupSpokenLanguages,
                binding.txtEmptySpokenLanguage,
                currentUser?.spokenLanguages?.mapNotNull { it?.label }.orEmpty(),
            )
        } else if (requestCode == 128) {
            currentUser?.schools =
                data?.getParcelableArrayListExtra("EXTRA_SCHOOL")
            setChips(
                binding.chipGroupSchool,
                binding.txtEmptySchool,
                currentUser?.schools?.mapNotNull { it?.label }.orEmpty(),
            )
        } else if (requestCode == 553) {
            // Only the first picked item is used. Its uri is kept for the retry, and the first
            // file from processFile is uploaded, with the result arriving on pictureState.
            val results = MediaPickerResult.getItems(data)
            pictureUri = results.first().uri
            processFile(requireContext(), results.first()) { files ->
                userViewModel.uploadPicture(files.first())
            }
        }
    }
}
