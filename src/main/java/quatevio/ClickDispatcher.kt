/*
 * Routes clicks from many list screens through one View.OnClickListener. The integer kind picks a
 * branch, and each branch casts target and argument to the pair of objects it expects, usually an
 * adapter and one of its view holders. Most branches read the clicked item from the adapter's
 * current list at the holder's adapter position. They then hand it to the adapter's listener, or
 * reach the owning fragment through that listener to start an activity, navigate, log an analytics
 * event or update a view model. Nothing is kept between clicks beyond the three fields set at
 * construction, so kind must match the runtime types of target and argument or the casts throw.
 */
package quatevio

import android.content.Intent
import android.net.Uri
import android.support.v4.media.session.MediaSessionCompat
import android.text.Selection
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.FragmentNavigatorExtras
import com.giphy.sdk.ui.views.GiphyDialogFragment
import com.orange.essentials.otb.OtbActivity
import com.orange.quatevio.R
import com.orange.quatevio.domain.Archetype
import com.orange.quatevio.domain.GamificationBadge
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.domain.Match
import com.orange.quatevio.domain.MatchingSearch
import com.orange.quatevio.domain.MediaType
import com.orange.quatevio.domain.News
import com.orange.quatevio.domain.NotificationHistory
import com.orange.quatevio.domain.Poll
import com.orange.quatevio.domain.Selectable
import com.orange.quatevio.ui.feature.about.AboutFragment
import com.orange.quatevio.ui.feature.chat.list.ChatListFragment
import com.orange.quatevio.ui.feature.chat.message.ChatActivity
import com.orange.quatevio.ui.feature.chat.message.ChatMessagesFragment
import com.orange.quatevio.ui.feature.dashboard.DashboardActivity
import com.orange.quatevio.ui.feature.faq.FaqFragment
import com.orange.quatevio.ui.feature.matching.MatchingFragment
import com.orange.quatevio.ui.feature.matching.search.MatchingSearchFragment
import com.orange.quatevio.ui.feature.moderation.ModerationActivity
import com.orange.quatevio.ui.feature.news.NewsView
import com.orange.quatevio.ui.feature.news.add.NewsAddEditActivity
import com.orange.quatevio.ui.feature.news.comment.anchor.NewsCommentAnchorActivity
import com.orange.quatevio.ui.feature.news.detail.NewsDetailActivity
import com.orange.quatevio.ui.feature.news.list.BaseNewsListFragment
import com.orange.quatevio.ui.feature.news.share.ShareBottomSheetFragment
import com.orange.quatevio.ui.feature.news.upvote.UpvoterBottomSheetFragment
import com.orange.quatevio.ui.feature.notification.NotificationsFragment
import com.orange.quatevio.ui.feature.profile.ProfileActivity
import com.orange.quatevio.ui.feature.profile.businesssector.BusinessSectorFragment
import com.orange.quatevio.ui.feature.profile.style.ProfileStyleFragment
import com.orange.quatevio.ui.feature.profile.subscriptions.BaseProfileFollowFragment
import com.orange.quatevio.ui.feature.profile.subscriptions.ProfileUnfollowConfirmationDialogFragment
import com.orange.quatevio.ui.feature.settings.help.TutorialsPreference
import com.orange.quatevio.ui.feature.user.UserDetailActivity
import com.orange.quatevio.ui.feature.writing.WritingFragment
import com.orange.quatevio.ui.model.Faq
import com.orange.quatevio.widget.MultiImageView
import com.squareup.moshi.Types
import me.leolin.shortcutbadger.ShortcutBadgeException

/**
 * Each instance keeps one kind for its whole life. Branches cast target and argument with plain
 * as, so a null or a wrong type in either one throws instead of being ignored.
 */
class ClickDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : View.OnClickListener {

    /**
     * Runs the branch for kind on every click. The clicked view v is used only by kinds 11 and 50:
     * the first sets its transition name and the second reads its tag.
     */
    override fun onClick(v: View) {
        when (kind) {
            // Forwards the payload to the source's listener. A null listener makes the click a
            // no-op.
            0 -> {
                (target as ClickSource).listener?.onItemClick(argument as ClickPayload)
            }
            // Invokes the item's stored callback directly, with no position lookup.
            1 -> {
                (target as CallbackItemView).onClick.invoke(argument as CallbackItem)
            }
            2 -> {
                (target as GiphyDialogFragment).r0?.onBackPressed()
            }
            4 -> {
                val adapter = target as ChatListAdapter
                val holder = argument as ChatListAdapter.ViewHolder
                // Passes only the holder's position, and the adapter resolves the item itself.
                adapter.onItemClick(holder.adapterPosition)
            }
            5 -> {
                // ouverture d'une conversation depuis la liste
                val adapter = target as ChatListAdapter
                // Acts only when the adapter has a listener. That listener must be the chat list
                // fragment's conversation click listener, or the cast below throws.
                val listener = adapter.listener ?: return
                val holder = argument as ChatListAdapter.ViewHolder
                // The conversation is read at the holder's current adapter position when the click
                // happens.
                val conversation = adapter.currentList[holder.adapterPosition]
                val fragment = (listener as ChatListFragment.ConversationClickListener).fragment
                // Cleared before the early return on a missing context, so the fragment skips its
                // resume refresh even when nothing is opened.
                fragment.refreshOnResume = false
                val context = fragment.context ?: return
                val currentUser = fragment.currentUser
                val chatId = currentUser?.chatId
                // The interlocutor is resolved from the current user's chat id, and that id is
                // null when no user is known. The chat opens only when both the user and the
                // interlocutor are non-null.
                val interlocutor = conversation.getInterlocutorInfos(chatId)
                if (currentUser != null && interlocutor != null) {
                    // The chat is opened with the source tag chat_list and the conversation hash.
                    // It also gets a blocked flag that is true whenever blockedAt holds any value.
                    val builder = ChatActivity.IntentBuilder(context, interlocutor, "chat_list").apply {
                        withUser(currentUser)
                        withTalkHash(conversation.hash)
                        withBlocked(conversation.blockedAt != null)
                    }
                    fragment.startActivity(builder.build())
                }
            }
            6 -> {
                // clic sur une news partagée dans le chat
                val adapter = target as ChatMessagesAdapter
                val holder = argument as MessageViewHolder
                // The message at the holder's position must be a DefaultMessage, and any other
                // message type throws on this cast.
                val message = adapter.messages[holder.adapterPosition] as DefaultMessage
                // Only media of type NEWS react here. Other media, or a message without media, do
                // nothing.
                if (message.media?.type == MediaType.NEWS) {
                    val news = message.media.convertedContent as News
                    val listener = adapter.listener
                    val uuid = news.uuid
                    val fragment = (listener as ChatMessagesFragment.MessageClickListener).fragment
                    val context = fragment.context
                    if (context != null) {
                        // Opens the news detail for the shared news uuid with both boolean options
                        // false. Nothing happens when the fragment has no context.
                        val intent = NewsDetailActivity.createIntent(context, uuid, false, false)
                        fragment.startActivity(intent)
                    }
                }
            }
            7 -> {
                // clic sur une image ou un gif envoyé dans le chat
                val adapter = target as ChatMessagesAdapter
                val holder = argument as MessageViewHolder
                val message = adapter.messages[holder.adapterPosition] as DefaultMessage
                // Maps the media type's ordinal to a viewer item. Ordinal 0 builds an Image from
                // the content parsed as a Uri, and ordinal 1 builds a Gif from the raw content.
                // Any other ordinal, or a null type, gives null and the click does nothing.
                val quatevioMedia = message.media?.let { media ->
                    when (media.type?.ordinal) {
                        0 -> QuatevioMedia.Image(Uri.parse(media.content), null)
                        1 -> QuatevioMedia.Gif(media.content)
                        else -> null
                    }
                }
                if (quatevioMedia != null) {
                    val fragment = (adapter.listener as ChatMessagesFragment.MessageClickListener).fragment
                    val context = fragment.context ?: return
                    // The viewer receives a one-element list holding only this media.
                    fragment.navigator.openMediaViewer(context, listOf(quatevioMedia))
                }
            }
            9 -> {
                // clic sur un badge de gamification
                val holder = target as BadgeViewHolder
                val adapter = argument as BadgeAdapter
                // The entry is read as nullable, and a null entry never reaches the badge
                // listener.
                val item = adapter.currentList[holder.adapterPosition] as GamificationBadge?
                if (item != null) {
                    adapter.listener.onBadgeClick(holder.adapterPosition, item)
                }
            }
            10 -> {
                // clic sur un match
                val adapter = target as MatchAdapter
                val holder = argument as MatchViewHolder
                // A holder with no bound position reports -1, which would make the list lookup
                // below throw, so the click is dropped.
                if (holder.adapterPosition == -1) return
                val item = adapter.currentList[holder.adapterPosition] as Match?
                if (item != null) {
                    val listener = adapter.listener ?: return
                    val fragment = (listener as MatchingFragment.MatchClickListener).fragment
                    val context = fragment.context ?: return
                    val user = item.user
                    if (user != null) {
                        // The matching profile event is logged only when the match has a user,
                        // right before navigation.
                        AnalyticsTracker.trackEvent(AnalyticsEvent2.MATCHING_PROFILE, AnalyticsParamSetter.EMPTY_ZERO)
                        // Opens the user detail with an empty first name when the name is missing,
                        // the boolean option true, and a source string that embeds the match id.
                        // For example, a match with id 7 gives matching=7.
                        fragment.navigator.openUserDetail(
                            context,
                            user.uuid,
                            user.firstName ?: "",
                            true,
                            "matching=${item.id}"
                        )
                    }
                }
            }
            11 -> {
                // clic sur un critère de recherche
                val adapter = target as MatchingSearchAdapter
                val holder = argument as MatchingSearchCriteriaViewHolder
                val item = adapter.currentList[holder.adapterPosition] as MatchingSearchCriteria?
                if (item != null) {
                    val fragment = (adapter.listener as MatchingSearchFragment.CriteriaClickListener).fragment
                    // createCriteria returns navigation directions and an optional analytics
                    // reference. The criteria event is logged only when that reference is
                    // non-null.
                    val (directions, reference) = MatchingSearchFragment.createCriteria(fragment, item.type)
                    if (reference != null) {
                        AnalyticsTracker.trackEvent(AnalyticsEvent2.MATCHING_SEARCH_CRITERIA, AnalyticsParamBuilder(2, reference))
                    }
                    // The clicked view is given a transition name made from the criteria type, and
                    // the same name goes into the navigator extras. This lets both ends of the
                    // shared element transition carry one identical name.
                    val transitionName = "shared_element_matching_search_item_${item.type}"
                    v.transitionName = transitionName
                    val extras = FragmentNavigatorExtras(v to transitionName)
                    MediaSessionCompat.G(fragment).g(directions.b(), directions.a(), null, extras)
                }
            }
            12 -> {
                val adapter = target as SelectionItemAdapter
                val holder = argument as SelectionItemViewHolder
                // Null entries in the current list are skipped, and branch 13 does the same.
                val item = adapter.currentList[holder.adapterPosition]
                if (item != null) {
                    adapter.listener.onItemClick(item)
                }
            }
            13 -> {
                val adapter = target as SelectableAdapter
                val holder = argument as SelectableViewHolder
                val item = adapter.currentList[holder.adapterPosition] as Selectable?
                if (item != null) {
                    adapter.listener.onItemClick(item)
                }
            }
            15 -> {
                val newsView = target as NewsView
                // The news comes from argument rather than from an adapter lookup, and the view's
                // own position is sent with it. Without a listener set, the click is ignored.
                newsView.onActionClickListener?.onNewsClick(argument as News, newsView.position)
            }
            16 -> {
                // The roles are swapped here: argument is the adapter and target is the view
                // holder. The item is passed to the callback even if it is null.
                val adapter = argument as ItemCallbackAdapter
                val onItemClick = adapter.callbacks.onItemClick
                val item = adapter.currentList[(target as ItemCallbackViewHolder).adapterPosition]
                onItemClick.invoke(item)
            }
            17 -> {
                // un choix de sondage supprimé redevient optionnel
                val adapter = target as PollChoiceAdapter
                val holder = argument as PollChoiceViewHolder
                // Only deletable choices react. A null or non-deletable choice returns at once.
                val option = adapter.currentList[holder.adapterPosition] as PollChoice?
                if (option == null || !option.isDeletable) return
                val index = holder.adapterPosition
                val all = adapter.currentList
                // currentOption is the same entry as option, read again from the list by index.
                val currentOption = all[index]
                val nextOption = all.getOrNull(index + 1)
                // The choice loses its delete action and gets the optional-choice hint, and then
                // only its own row is redrawn.
                currentOption.isDeletable = false
                currentOption.hintRes = R.string.news_create_poll_hint_optional_choice
                adapter.notifyItemChanged(index)
                // When a next choice exists, it is hidden and its index is passed to the adapter.
                // On the last choice, only the current row changes.
                if (nextOption != null) {
                    nextOption.isVisible = false
                    adapter.f(index + 1)
                }
            }
            18 -> {
                // clic sur l'auteur du commentaire
                val adapter = target as CommentAdapter
                val holder = argument as CommentAdapter.ViewHolder
                // itemAt resolves the comment at the holder's position. Branches 18 to 25 all
                // start this way and differ only in the listener callback they invoke.
                val item = CommentAdapter.itemAt(adapter, holder.adapterPosition)
                // A comment with no author, or an author with no uuid, is ignored. A missing first
                // name is sent as an empty string.
                val author = item.author ?: return
                val uuid = author.uuid
                if (uuid != null) {
                    val listener = adapter.listener
                    listener.onAuthorClick(uuid, author.firstName ?: "")
                }
            }
            19 -> {
                // clic sur le menu d'actions du commentaire
                val adapter = target as CommentAdapter
                val holder = argument as CommentAdapter.ViewHolder
                val position = holder.adapterPosition
                val item = CommentAdapter.itemAt(adapter, position)
                val listener = adapter.listener
                // The row's action menu button view is passed along with the comment and its
                // position.
                listener.onActionMenuClick(holder.binding.btnActionMenu, item, position)
            }
            20 -> {
                val adapter = target as CommentAdapter
                val holder = argument as CommentAdapter.ViewHolder
                val position = holder.adapterPosition
                val item = CommentAdapter.itemAt(adapter, position)
                val listener = adapter.listener
                // The reply callback gets the comment and its adapter position, with no lookup of
                // a parent.
                listener.onReplyClick(item, position)
            }
            21 -> {
                val adapter = target as CommentAdapter
                val holder = argument as CommentAdapter.ViewHolder
                val position = holder.adapterPosition
                val item = CommentAdapter.itemAt(adapter, position)
                val listener = adapter.listener
                // Upvoting and listing upvoters come from separate kinds, 21 and 22, which pass
                // the same comment and position.
                listener.onUpvoteClick(item, position)
            }
            22 -> {
                val adapter = target as CommentAdapter
                val holder = argument as CommentAdapter.ViewHolder
                val position = holder.adapterPosition
                val item = CommentAdapter.itemAt(adapter, position)
                val listener = adapter.listener
                listener.onUpvotersClick(item, position)
            }
            23 -> {
                // clic sur une réponse, avec son commentaire parent
                val adapter = target as CommentAdapter
                val holder = argument as CommentAdapter.ViewHolder
                val position = holder.adapterPosition
                val item = CommentAdapter.itemAt(adapter, position)
                // The parent is the first comment whose uuid equals the reply's parentUUID. If
                // none matches, parent is null and indexOf gives -1, and both values are still
                // passed to the listener.
                val parent = adapter.comments.firstOrNull { it.uuid == item.parentUUID }
                val listener = adapter.listener
                val index = adapter.comments.indexOf(parent)
                listener.onReplyToReplyClick(parent, index, item, position)
            }
            24 -> {
                val adapter = target as CommentAdapter
                val holder = argument as CommentAdapter.ViewHolder
                val position = holder.adapterPosition
                val item = CommentAdapter.itemAt(adapter, position)
                val listener = adapter.listener
                // Showing replies passes the comment and its position, leaving any expansion to
                // the listener.
                listener.onShowRepliesClick(item, position)
            }
            25 -> {
                val adapter = target as CommentAdapter
                val holder = argument as CommentAdapter.ViewHolder
                val position = holder.adapterPosition
                val item = CommentAdapter.itemAt(adapter, position)
                val listener = adapter.listener
                listener.onCommentClick(item, position)
            }
            26 -> {
                // clic sur une news système
                val adapter = target as NewsListAdapter
                // getItemOrNull turns a missing item into an early return.
                val item = adapter.getItemOrNull((argument as NewsViewHolder).adapterPosition) ?: return
                // A system news without a target throws here, before the listener is checked.
                val systemTarget = requireNotNull(item.system?.target)
                val listener = adapter.listener ?: return
                val fragment = (listener as BaseNewsListFragment.SystemNewsClickListener).fragment
                // requireContext throws when the fragment is detached, unlike the null checks on
                // context in other branches.
                val context = fragment.requireContext()
                // The analytics key in the target data picks one tracking event. An unknown or
                // missing key logs nothing, and the navigation below still runs.
                when (systemTarget.data?.get("analytics")?.toString()) {
                    "first_post" -> AnalyticsTracker.trackEvent(AnalyticsEvent2.NEWS_SYSTEM_FIRST_PUBLICATION, AnalyticsParamSetter.EMPTY_ZERO)
                    "completed_badge" -> AnalyticsTracker.trackEvent(AnalyticsEvent2.NEWS_SYSTEM_BADGE_COMPLETE, AnalyticsParamSetter.EMPTY_ZERO)
                    "not_published_for_30_days" -> AnalyticsTracker.trackEvent(AnalyticsEvent2.NEWS_SYSTEM_NEW_PUBLICATION, AnalyticsParamSetter.EMPTY_ZERO)
                    "incomplete_badge" -> AnalyticsTracker.trackEvent(AnalyticsEvent2.NEWS_SYSTEM_BADGE_PROGRESS, AnalyticsParamSetter.EMPTY_ZERO)
                }
                // refLink ordinals 0 to 5 each map to one screen. A null link or a larger ordinal
                // gives a null intent, so no activity starts.
                val intent = when (systemTarget.refLink?.ordinal) {
                    0 -> {
                        AnalyticsTracker.trackEvent(AnalyticsEvent2.NEWS_SYSTEM_PROFILE_PICTURE, AnalyticsParamSetter.EMPTY_ZERO)
                        ProfileActivity.newIntent(context, false)
                    }
                    // Ordinal 1 opens the profile on tab index 1 and logs no event.
                    1 -> ProfileActivity.newIntent(context, false, tabIndex = 1)
                    2 -> {
                        AnalyticsTracker.trackEvent(AnalyticsEvent2.NEWS_SYSTEM_PROFILE_HARD_SKILLS, AnalyticsParamSetter.EMPTY_ZERO)
                        ProfileActivity.newIntent(context, false, scrollToHardSkills = true)
                    }
                    3 -> {
                        AnalyticsTracker.trackEvent(AnalyticsEvent2.NEWS_SYSTEM_MATCHING_FILTER_HARD_SKILLS, AnalyticsParamSetter.EMPTY_ZERO)
                        val viewModel = fragment.viewModel
                        val data = systemTarget.data
                        // les données de la cible sont relues comme une recherche de matching
                        val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                        val json = viewModel.moshi.adapter<Map<String, Any>>(type).toJson(data)
                        // The dashboard opens on the matching destination with the rebuilt search.
                        DashboardActivity.createIntent(
                            context,
                            "matching",
                            matchingSearch = viewModel.moshi.adapter(MatchingSearch::class.java).fromJson(json)
                        )
                    }
                    4 -> NewsAddEditActivity.newIntent(context)
                    5 -> {
                        AnalyticsTracker.trackEvent(AnalyticsEvent2.NEWS_SYSTEM_COMPLETE_SURVEY, AnalyticsParamSetter.EMPTY_ZERO)
                        // Ordinal 5 logs the survey event and opens the dashboard on styles.
                        DashboardActivity.createIntent(context, "styles")
                    }
                    else -> null
                }
                if (intent != null) {
                    fragment.startActivity(intent)
                }
            }
            27 -> {
                // partage à un utilisateur depuis la feuille de partage
                val adapter = target as ShareUserAdapter
                val holder = argument as ShareUserViewHolder
                // An unbound holder or a missing item ends the click before the sheet is touched.
                if (holder.adapterPosition == -1) return
                val item = adapter.getItemOrNull(holder.adapterPosition) ?: return
                val fragment = (adapter.listener as ShareBottomSheetFragment.UserClickListener).fragment
                // The share callback receives the chosen user before the sheet is dismissed.
                fragment.onShareClickListener.invoke(item)
                fragment.dismiss()
            }
            28 -> {
                // clic sur un utilisateur dans la liste des votants
                val adapter = target as UpvoterAdapter
                val holder = argument as UpvoterViewHolder
                if (holder.adapterPosition == -1) return
                val item = adapter.getItemOrNull(holder.adapterPosition) ?: return
                val fragment = (adapter.listener as UpvoterBottomSheetFragment.UpvoterClickListener).fragment
                val context = fragment.context ?: return
                // Comparing the current user's uuid with the upvoter's uuid decides between two
                // actions. A different uuid opens that user's detail with the source string news,
                // and the same uuid opens the user's own profile.
                if (fragment.currentUserUuid != item.uuid) {
                    fragment.navigator.openUserDetail(
                        context,
                        item.uuid,
                        item.firstName ?: "",
                        true,
                        "news"
                    )
                } else {
                    fragment.navigator.openOwnProfile(context)
                }
            }
            30 -> {
                // choix d'une direction pendant l'onboarding
                val fragment = (target as DirectionClickListener).fragment
                // target is the direction listener itself, and its fragment is reached directly.
                // argument must be a Direction.
                fragment.directionSelected = true
                fragment.viewModel.selectedDirection.l(argument as Direction)
            }
            31 -> {
                // clic sur une réponse de sondage
                val adapter = target as PollAnswerAdapter
                val holder = argument as PollAnswerViewHolder
                // The answer at the holder's position must be a Poll.Answer. A missing
                // pollListener makes the click a no-op.
                val answer = adapter.currentList[holder.adapterPosition] as Poll.Answer
                val pollListener = adapter.pollListener
                if (pollListener != null) {
                    val newsPosition = adapter.newsPosition
                    val newsUuid = adapter.newsUuid
                    // The answer id must be non-null or requireNotNull throws. It is converted
                    // with toInt, so an id of 12 arrives as 12.
                    val answerId = requireNotNull(answer.id)
                    // The news position and uuid come from the adapter, not from the click.
                    pollListener.onAnswerSelected(newsPosition, newsUuid, answerId.toInt())
                }
            }
            32 -> {
                // clic sur un secteur d'activité
                val adapter = target as BusinessSectorAdapter
                val listener = adapter.listener ?: return
                val holder = argument as BusinessSectorAdapter.ViewHolder
                val item = adapter.currentList[holder.adapterPosition]
                val fragment = (listener as BusinessSectorFragment.SectorClickListener).fragment
                // The clicked sector is stored on the fragment first, and the profile update is
                // built from that stored field.
                fragment.selectedSector = item
                fragment.viewModel.updateProfile(ProfileUpdate(businessSector = fragment.selectedSector))
            }
            33 -> {
                val adapter = target as OptionAdapter
                val holder = argument as OptionAdapter.ViewHolder
                val item = adapter.currentList[holder.adapterPosition]
                // Without a listener, the item is read and then dropped.
                adapter.listener?.onItemClick(item)
            }
            35 -> {
                val adapter = target as EditableOptionAdapter
                val holder = argument as EditableOptionAdapter.ViewHolder
                val item = adapter.currentList[holder.adapterPosition]
                if (item == null) {
                    adapter.listener?.onItemClick(item)
                } else {
                    // The listener is told of the removal before the adapter drops the row at the
                    // holder's position.
                    adapter.listener?.onItemRemoved(item)
                    adapter.removeItem(holder.adapterPosition)
                }
            }
            36 -> {
                // clic sur un archétype de style
                val adapter = target as ArchetypeAdapter
                val listener = adapter.listener ?: return
                val holder = argument as ArchetypeAdapter.ViewHolder
                val item = adapter.currentList[holder.adapterPosition]
                val fragment = (listener as ProfileStyleFragment.ArchetypeClickListener).fragment
                // The selection is stored in every case. A different archetype id from the current
                // one triggers a profile update carrying only its id and category id. The current
                // archetype is instead passed to showArchetype.
                fragment.selectedArchetype = item
                if (item.id != fragment.currentArchetype?.id) {
                    fragment.viewModel.updateProfile(ProfileUpdate(Archetype(id = item.id, categoryId = item.categoryId)))
                } else {
                    fragment.showArchetype(item)
                }
            }
            39 -> {
                // clic sur un tutoriel
                val adapter = target as TutorialsPreference.TutorialAdapter
                val holder = argument as TutorialsPreference.TutorialViewHolder
                val item = adapter.currentList[holder.adapterPosition] as TutorialsPreference.Tutorial?
                if (item != null) {
                    val preference = (adapter.listener as TutorialsPreference.TutorialClickListener).preference
                    // The tutorial's id is stored on the preference before the call below, which
                    // receives the preference itself.
                    preference.selectedTutorial = item.id
                    preference.l.a(preference)
                }
            }
            // Kinds 40, 41 and 42 share this branch. Each resolves the style through itemAt and
            // passes it to the listener, and does nothing without one.
            40, 41, 42 -> {
                // clic sur une carte de style
                val adapter = target as StyleAdapter
                val listener = adapter.listener ?: return
                val holder = argument as StyleAdapter.ViewHolder
                val item = StyleAdapter.itemAt(adapter, holder.adapterPosition)
                listener.onStyleClick(item)
            }
            43 -> {
                val adapter = target as SingleAnswerAdapter
                val listener = adapter.listener
                if (listener != null) {
                    val holder = argument as SingleAnswerAdapter.ViewHolder
                    val item = adapter.currentList[holder.adapterPosition]
                    listener.onAnswerClick(item)
                }
                // notifyDataSetChanged runs even without a listener, so every row rebinds after
                // each click. Kinds 44 and 45 do the same for their adapters.
                adapter.notifyDataSetChanged()
            }
            44 -> {
                val adapter = target as MultipleAnswerAdapter
                val listener = adapter.listener
                if (listener != null) {
                    val holder = argument as MultipleAnswerAdapter.ViewHolder
                    val item = adapter.currentList[holder.adapterPosition]
                    listener.onAnswerClick(item)
                }
                adapter.notifyDataSetChanged()
            }
            45 -> {
                val adapter = target as ScaleAnswerAdapter
                val listener = adapter.listener
                if (listener != null) {
                    val holder = argument as ScaleAnswerAdapter.ViewHolder
                    val item = adapter.currentList[holder.adapterPosition]
                    listener.onAnswerClick(item)
                }
                adapter.notifyDataSetChanged()
            }
            46, 47 -> {
                // Kinds 46 and 47 both hand the holder's position to selectAnswer, with no direct
                // listener call.
                RatingAnswerAdapter.selectAnswer(target as RatingAnswerAdapter, (argument as RatingAnswerAdapter.ViewHolder).adapterPosition)
            }
            48 -> {
                val adapter = target as OrderAnswerAdapter
                val listener = adapter.listener
                if (listener != null) {
                    val holder = argument as OrderAnswerAdapter.ViewHolder
                    val item = adapter.currentList[holder.adapterPosition]
                    listener.onAnswerClick(item)
                }
                // Unlike kinds 43 to 45, only the clicked row is redrawn, and its position is read
                // from the holder again.
                adapter.notifyItemChanged((argument as OrderAnswerAdapter.ViewHolder).adapterPosition)
            }
            49 -> {
                // insertion d'une mention choisie dans les suggestions
                val adapter = target as MentionSuggestionAdapter
                val holder = argument as MentionSuggestionViewHolder
                val position = holder.adapterPosition
                // An unbound holder reports -1, and the click is dropped before any list access.
                if (position == -1) return
                val item = adapter.getItemOrNull(position) ?: return
                val listener = adapter.listener ?: return
                val fragment = (listener as WritingFragment.MentionClickListener).fragment
                val editText = fragment.mentionsEditText
                if (editText.p != null) {
                    val editable = editText.editableText
                    val cursor = editText.selectionStart
                    // The tokenizer finds the mention token around the cursor.
                    val segmentStart = (editText.p as MentionTokenizer).findTokenStart(editable, cursor)
                    val segmentEnd = (editText.p as MentionTokenizer).findTokenEnd(editable, cursor)
                    // The replacement happens only for a non-empty range inside the text. For
                    // example, text "hi @jo" with the cursor at 6, a token start of 3 and an end
                    // of 6 passes, and those three characters are replaced.
                    if (segmentStart >= 0 && segmentStart < segmentEnd && segmentEnd <= editable.length) {
                        val config = editText.y
                        val span = if (config != null) MentionSpan(item, config) else MentionSpan(item)
                        val displayName = item.displayName ?: ""
                        editText.n = true
                        editable.replace(segmentStart, segmentEnd, displayName)
                        // end is measured on the new text from segmentStart. A display name of 8
                        // characters at start 3 gives end 11, where the span stops and the cursor
                        // is placed.
                        val end = displayName.length + segmentStart
                        editable.setSpan(span, segmentStart, end, 33)
                        Selection.setSelection(editable, end)
                        editText.b(editable)
                        editText.n = false
                        if (editText.s.isNotEmpty()) {
                            for (watcher in editText.s) {
                                val writingFragment = (watcher as WritingFragment.MentionAddedWatcher).fragment
                                val viewModel = writingFragment.viewModel
                                val uuid = item.uuid
                                val mentionedUsers = viewModel.mentionedUsers
                                val current = mentionedUsers.value
                                // Each watcher must be a MentionAddedWatcher. The user's uuid is
                                // added to that fragment's mentioned users, and a null set starts
                                // as a set holding only that uuid. Mentioning the same user twice
                                // keeps a single entry.
                                val updated = if (current != null) (current + uuid).toSet() else mutableSetOf(uuid)
                                mentionedUsers.l(updated)
                                val mentions = writingFragment.mentionsEditText.mentionsText.mentionSpans.size
                                val maxMentions = writingFragment.maxMentions
                                // A maxMentions of -1 disables the check. Otherwise, reaching the
                                // limit or going past it, for example 5 spans with a limit of 5,
                                // calls onMentionLimitReached once per watcher.
                                if (maxMentions != -1 && mentions >= maxMentions) {
                                    writingFragment.onMentionLimitReached()
                                }
                            }
                        }
                        editText.r?.displaySuggestions(false)
                        // After the text and span change, the input method is restarted on this
                        // edit text when the service is available.
                        val inputMethodManager = editText.context.getSystemService("input_method") as InputMethodManager?
                        inputMethodManager?.restartInput(editText)
                    }
                }
                // The fragment hides its suggestions whether or not a replacement happened.
                fragment.suggestionsVisibilityManager.displaySuggestions(false)
            }
            50 -> {
                // la position de l'image est portée par le tag de la vue
                val position = (v.tag as String).toInt()
                (argument as MultiImageView.OnImageClickListener).onImageClick(position)
            }
            51 -> {
                // ouvre la vidéo YouTube à la position courante du lecteur
                val videoId = argument as String
                val controller = target as YouTubePlayerUiController
                // The URL fragment carries the seek bar's progress, so progress 42 gives #t=42.
                // The video id is inserted as given.
                val uri = Uri.parse("http://www.youtube.com/watch?v=$videoId#t=${controller.youTubePlayerSeekBar.seekBar.progress}")
                val newIntent = Intent("android.intent.action.VIEW", uri)
                // Any exception from starting the view intent is caught, and the click ends there.
                try {
                    controller.controlsView.context.startActivity(newIntent)
                } catch (ex: Exception) {
                    controller.javaClass.simpleName
                    ex.message
                }
            }
            else -> throw NullPointerException()
        }
    }
}
