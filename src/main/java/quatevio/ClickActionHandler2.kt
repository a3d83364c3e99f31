/*
 * Runs one of twenty-six click actions, picked by the integer id fixed at construction, against an
 * untyped target object. The actions cover a GIF action dialog (copy link, show the user's GIFs,
 * open the profile, open the GIF's web page), social-link buttons, dialog confirm and cancel
 * callbacks, video seek and play buttons, and player menu controls. Each handler casts the target
 * to the type it needs, so a target of the wrong type for its id fails with ClassCastException on
 * click, not at construction.
 */
package quatevio

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.giphy.sdk.ui.views.UserProfileInfoDialog
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.consent.ConsentCharterActivity
import com.orange.quatevio.ui.feature.moderation.ModerationFragment
import com.orange.quatevio.widget.ExoPlayerLifecycleAware

/**
 * Click listener that runs one of several actions, chosen by [targetId], on the given target object.
 */
internal class ClickActionHandler2(
    private val targetId: Int,
    private val context: Any) : View.OnClickListener {
  override fun onClick(v: View?) {
    // Ids 0 through 25 are handled; any other id throws NullPointerException when the click
    // arrives.
    when (targetId) {
      0 -> copyLink(context)
      1 -> viewGifsByStoryUser(context)
      2 -> viewUserProfile(context)
      3 -> viewCompleteStory(context)
      4 -> dismissDialog(context)
      5 -> openWebsite(context)
      6 -> openFacebook(context)
      7 -> openTwitter(context)
      8 -> openInstagram(context)
      9 -> openTumblr(context)
      10 -> fastForward(context)
      11 -> playPause(context)
      12 -> fastBackward(context)
      13 -> cellClick(context)
      14 -> animateDown(context)
      15 -> backPressed(context)
      16 -> playGifClick(context)
      17 -> onNegativeClicked(context)
      18 -> onPositiveClicked(context)
      // Only id 19 uses the clicked view; every other handler ignores v.
      19 -> selectQualityLocalVideo(context, v)
      20 -> selectResizeModLocalVideo(context)
      21 -> showPopupMenuVideo(context)
      22 -> selectRepeatModLocalVideo(context)
      23 -> showVideoControlsView(context)
      24 -> playbackSpeed(context)
      25 -> selectQualityVideo(context)
      else -> throw NullPointerException()
    }
  }

  private fun openWebsite(context: Any) {
    context as UserSocialLinksHandler
    // The five social handlers share this shape and differ only in the URL field read; a null URL
    // throws NullPointerException at the !! before openUrl is called.
    UserSocialLinksHandler.openUrl(context, context.user.websiteUrl!!)
  }

  private fun openFacebook(context: Any) {
    context as UserSocialLinksHandler
    UserSocialLinksHandler.openUrl(context, context.user.facebookUrl!!)
  }

  private fun openTwitter(context: Any) {
    context as UserSocialLinksHandler
    UserSocialLinksHandler.openUrl(context, context.user.twitterUrl!!)
  }

  private fun openInstagram(context: Any) {
    context as UserSocialLinksHandler
    UserSocialLinksHandler.openUrl(context, context.user.instagramUrl!!)
  }

  private fun openTumblr(context: Any) {
    context as UserSocialLinksHandler
    UserSocialLinksHandler.openUrl(context, context.user.tumblrUrl!!)
  }

  private fun onPositiveClicked(context: Any) {
    (context as DialogConfig).positiveButtonCallback()
  }

  private fun viewGifsByStoryUser(context: Any) {
    context as GifActionDialog
    // Passes the media id, or null when no media is set, to the selection callback, then closes
    // the dialog.
    context.onMediaIdSelected(context.media?.id)
    context.dismiss()
  }

  private fun viewUserProfile(context: Any) {
    context as GifActionDialog
    context.onUsernameSelected(context.media?.user?.username)
    context.dismiss()
  }

  private fun viewCompleteStory(context: Any) {
    context as GifActionDialog
    // With no host context, no activity is started, but the dialog is still dismissed below.
    context.hostContext?.let {
      val intent = Intent(Intent.ACTION_VIEW)
      intent.data = Uri.parse("https://giphy.com/gifs/" + context.media?.id)
      // NEW_TASK lets startActivity run from a host context that may not be an activity.
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      it.startActivity(intent)
    }
    context.dismiss()
  }

  private fun copyLink(context: Any) {
    context as GifActionDialog
    // A missing host context leaves the clipboard null, so nothing is copied, but the dialog is
    // still dismissed.
    val clipboard = context.hostContext?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    val clip = ClipData.newPlainText("Giphy", context.media?.images?.original?.gifUrl)
    clipboard?.setPrimaryClip(clip)
    context.dismiss()
  }

  private fun dismissDialog(context: Any) {
    (context as UserProfileInfoDialog).z0?.let {
      // Runs only when z0 is non-null; it is cast to GiphyDialogWrapper so its fragment's overlay
      // can be hidden before the dialog closes.
      it as GiphyDialogWrapper
      it.fragment.baseViewOverlay.visibility = View.INVISIBLE
    }
    (context as UserProfileInfoDialog).B1(false, false)
  }

  private fun cellClick(context: Any) {
    (context as ClickableSpanViewHolder).run {
      // A first click on an unselected cell marks it selected, starts the media and hides the play
      // overlay; a click on an already selected cell is forwarded to the click target instead.
      if (selected) binding.clickTarget.performClick() else {
        selected = true
        binding.mediaView.play()
        binding.gifPlay.run {
          root.visibility = View.GONE
        }
      }
    }
  }

  private fun animateDown(context: Any) {
    ConsentCharterActivity.animateScrollDown((context as ConsentCharterActivity.ScrollCallback).outer)
  }

  private fun backPressed(context: Any) {
    (context as ModerationFragment).T()?.onBackPressed()
  }

  private fun playGifClick(context: Any) {
    context as GifPlayClickListener
    // Forwards to the holder's click target, so this action does whatever that target's own
    // listener does.
    context.holder.binding.clickTarget.callOnClick()
  }

  private fun onNegativeClicked(context: Any) {
    (context as DialogConfig).negativeButtonCallback()
  }

  private fun fastForward(context: Any) {
    context as VideoControllerView
    // Does nothing without a player; otherwise seeks 15 s ahead, e.g. from 40,000 ms to 55,000 ms,
    // then refreshes progress and calls show(3000).
    val player = context.player ?: return
    val pos = player.currentPosition + 15000
    context.player!!.seekTo(pos)
    context.updateProgress()
    context.show(3000)
  }

  private fun playPause(context: Any) {
    context as VideoControllerView
    context.togglePlayPause()
    context.show(3000)
  }

  private fun fastBackward(context: Any) {
    context as VideoControllerView
    val player = context.player ?: return
    // Steps back 5 s, e.g. from 12,000 ms to 7,000 ms; at 3,000 ms the value passed to seekTo is
    // -2,000 ms.
    val pos = player.currentPosition - 5000
    context.player!!.seekTo(pos)
    context.updateProgress()
    context.show(3000)
  }

  private fun selectQualityLocalVideo(context: Any, v: View?) {
    (context as ExoPlayerLifecycleAware).run {
      // Toggles the view's activated flag and sets the player from it: activated gives volume 1.0
      // with isPlayWhenReady false, not activated gives volume 0.0 with isPlayWhenReady true. A
      // null v throws NullPointerException.
      v!!.isActivated = !v.isActivated
      val deactivated = !v.isActivated
      player?.setVolume(if (!deactivated) 1.0f else 0.0f)
      isPlayWhenReady = deactivated
    }
  }

  private fun selectResizeModLocalVideo(context: Any) {
    (context as PlayerMenuController).run {
      val helper = mediaPlayer.modeHelper
      // Flips the mode helper between enabled and disabled on each click.
      if (helper.isEnabled) helper.disable() else helper.enable()
    }
  }

  private fun showPopupMenuVideo(context: Any) {
    (context as PlayerMenuController).run {
      // menuAdapterHolder must be non-null or this throws; each click builds a new PopupWindow and
      // stores it in the holder, replacing the earlier reference.
      menuAdapterHolder!!.also { holder ->
        val view = imageSettings
        val inflater = holder.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            as LayoutInflater
        val popupView = inflater.inflate(R.layout.ayp_player_menu, null)

        val recyclerView = popupView.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(holder.context)
        recyclerView.adapter = MenuAdapter(holder.context, holder.menu)
        recyclerView.setHasFixedSize(true)

        holder.popupWindow = PopupWindow(popupView, WRAP_CONTENT, WRAP_CONTENT)
        holder.popupWindow!!.contentView = popupView
        holder.popupWindow!!.isFocusable = true
        holder.popupWindow!!.width = WRAP_CONTENT
        holder.popupWindow!!.height = WRAP_CONTENT

        // Both offsets are -12 times the ayp_8dp dimension, placing the popup up and left of
        // imageSettings; if that dimension is 24 px, each offset is -288 px.
        holder.popupWindow!!.showAsDropDown(
            view, -12 * holder.context.resources.getDimensionPixelSize(R.dimen.ayp_8dp),
            -12 * holder.context.resources.getDimensionPixelSize(R.dimen.ayp_8dp)
        )

        holder.menu.size
      }
    }
  }

  private fun selectRepeatModLocalVideo(context: Any) {
    (context as PlayerMenuController).run {
      // Sets level 1.0 when the delegate is inactive and 0.0 when it is active.
      videoGalleryDelegate.setLevel(if (!videoGalleryDelegate.isActive) 1.0f else 0.0f)
    }
  }

  private fun showVideoControlsView(context: Any) {
    (context as PlayerMenuController).run {
      // When isFullScreenVisibility is true the controller is hidden at once; otherwise a runnable
      // is posted to the target view's message queue, so it runs on a later pass rather than
      // inside this click.
      if (isFullScreenVisibility) {
        controlsDelegate.hideController()
      } else {
        val controls = controlsDelegate as PlayerControlsAnimator
        controls.targetView.post(ActionRunnable(15, controls))
      }
    }
  }

  private fun playbackSpeed(context: Any) {
    (context as PlayerMenuController).run {
      // Reuses the existing speed listener, passing btnSpeed as the clicked view.
      onSpeedButtonClick.onClick(btnSpeed)
    }
  }

  private fun selectQualityVideo(context: Any) {
    (context as PlayerMenuController).run {
      // Reuses the screen-size listener, passing imageSettings as the clicked view.
      onScreenSizeButtonClick.onClick(imageSettings)
    }
  }
}
