/*
 * A media controller overlay placed over an anchor view group. setAnchorView must run first: it
 * inflates the controller layout and binds its buttons, bar and time labels through initControls,
 * and without an anchor, show does not attach anything. show attaches the overlay at the bottom of
 * the anchor, refreshes progress and the icon, and posts messages to messageHandler, one of them
 * delayed by the timeout. hide detaches the overlay and cancels message 2. Player calls cast the
 * MediaPlayerControl to the terms fragment's VideoPlayerControl, so any other implementation fails
 * with ClassCastException.
 */
package quatevio

import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import com.orange.essentials.otb.ui.OtbTermsFragment
import java.util.Formatter
import java.util.Locale

class VideoControllerView(context: Context) : FrameLayout(context) {

    private var context: Context? = context
    private var mediaPlayer: MediaPlayerControl? = null
    private var anchorView: ViewGroup? = null
    private var controllerView: View? = null
    private var progressBar: ProgressBar? = null
    private var durationView: TextView? = null
    private var currentTimeView: TextView? = null
    /**
     * Shared buffer that mFormatter writes into. formatTime clears it before each use.
     */
    internal var mFormatBuilder: StringBuilder? = null
    internal var mFormatter: Formatter? = null
    /**
     * True while the overlay is attached. show only adds the view when this is false, so the view
     * is not added twice.
     */
    private var showing: Boolean = false
    /**
     * While true, updateProgress leaves the bar and labels alone and returns 0.
     */
    private var dragging: Boolean = false
    /**
     * Read by initControls to show or hide the fast-forward and rewind buttons.
     */
    private var fastForwardAndRewindVisible = true
    private var pauseButton: ImageButton? = null
    private var fastForwardButton: ImageButton? = null
    private var rewindButton: ImageButton? = null
    private var nextButton: ImageButton? = null
    private var previousButton: ImageButton? = null
    /**
     * Receives the messages posted by show. hide cancels message 2.
     */
    private val messageHandler = MessageHandler(this)
    /**
     * The pause, rewind and fast-forward listeners share one handler class and are told apart by
     * the number passed in.
     */
    private val pauseClickListener = ClickActionHandler2(11, this)
    private val seekListener = SeekBarListener(this)
    private val rewindClickListener = ClickActionHandler2(12, this)
    private val fastForwardClickListener = ClickActionHandler2(10, this)

    init {
        OtbLogger.d(TAG, "VideoControllerView")
        OtbLogger.d(TAG, "VideoControllerView")
    }

    /**
     * Pauses when the player is playing and starts it otherwise, then redraws the icon. Does
     * nothing without a player.
     */
    fun togglePlayPause() {
        val player = mediaPlayer ?: return
        if ((player as OtbTermsFragment.VideoPlayerControl).isPlaying()) {
            player.pause()
        } else {
            player.start()
        }
        updatePauseButton()
    }

    /**
     * Called from show and setEnabled. Returns at once when no player is set.
     */
    fun verifyPlayerControls() {
        mediaPlayer ?: return
        try {
            // Each present button requires the terms screen's player behind the controller.
            if (pauseButton != null) {
                mediaPlayer!! as OtbTermsFragment.VideoPlayerControl
            }
            if (rewindButton != null) {
                mediaPlayer!! as OtbTermsFragment.VideoPlayerControl
            }
            if (fastForwardButton != null) {
                mediaPlayer!! as OtbTermsFragment.VideoPlayerControl
            }
        } catch (error: IncompatibleClassChangeError) {
        }
    }

    /**
     * Does nothing before an anchor is set. showing is cleared even when removeView throws, so a
     * later show adds the view again.
     */
    fun hide() {
        val viewGroup = anchorView ?: return
        try {
            viewGroup.removeView(this)
            messageHandler.removeMessages(2)
        } catch (exception: IllegalArgumentException) {
            // Already removed; only the calling method's name is looked up.
            Thread.currentThread().stackTrace[4].methodName
        }
        showing = false
    }

    /**
     * Each view is looked up by id. A missing view stays null, and every later use of it is
     * skipped by the safe calls.
     */
    fun initControls(view: View) {
        pauseButton = view.findViewById(OtbIds.pause) as ImageButton?
        pauseButton?.apply {
            requestFocus()
            setOnClickListener(pauseClickListener)
        }
        fastForwardButton = view.findViewById(OtbIds.ffwd) as ImageButton?
        fastForwardButton?.apply {
            setOnClickListener(fastForwardClickListener)
            visibility = if (fastForwardAndRewindVisible) View.VISIBLE else View.GONE
        }
        rewindButton = view.findViewById(OtbIds.rew) as ImageButton?
        rewindButton?.apply {
            setOnClickListener(rewindClickListener)
            visibility = if (fastForwardAndRewindVisible) View.VISIBLE else View.GONE
        }
        nextButton = view.findViewById(OtbIds.next) as ImageButton?
        nextButton?.apply {
            visibility = View.GONE
        }
        previousButton = view.findViewById(OtbIds.prev) as ImageButton?
        previousButton?.apply {
            visibility = View.GONE
        }
        progressBar = view.findViewById(OtbIds.mediacontroller_progress) as ProgressBar?
        progressBar?.apply {
            if (this is SeekBar) {
                setOnSeekBarChangeListener(seekListener)
            }
            // The bar runs from 0 to 1000, so updateProgress sets progress in thousandths of the
            // duration.
            max = 1000
        }
        durationView = view.findViewById(OtbIds.time) as TextView?
        currentTimeView = view.findViewById(OtbIds.time_current) as TextView?
        mFormatBuilder = StringBuilder()
        // The formatter appends into mFormatBuilder, which is why formatTime resets its length
        // first.
        mFormatter = Formatter(mFormatBuilder, Locale.getDefault())
        // Next and previous stay hidden and disabled with no listener. setEnabled keeps them
        // disabled.
        nextButton?.apply {
            setOnClickListener(null)
            isEnabled = false
        }
        previousButton?.apply {
            setOnClickListener(null)
            isEnabled = false
        }
    }

    /**
     * Returns the playback position in ms, or 0 when there is no player or while dragging. For
     * example, position 15000 of duration 60000 gives 15000 * 1000 / 60000 = 250 on the bar.
     */
    fun updateProgress(): Int {
        val player = mediaPlayer
        if (player == null || dragging) {
            return 0
        }
        val position = (player as OtbTermsFragment.VideoPlayerControl).currentPosition()
        val currentDuration = player.videoView.duration
        progressBar?.apply {
            if (currentDuration > 0) {
                // Long math keeps position * 1000 from overflowing Int. A zero or negative
                // duration leaves progress unchanged and avoids dividing by zero.
                progress = (position * 1000L / currentDuration).toInt()
            }
            secondaryProgress = 0
        }
        durationView?.text = formatTime(currentDuration)
        currentTimeView?.text = formatTime(position)
        return position
    }

    /**
     * Must be called before show. Earlier children are removed first, so repeated calls leave only
     * one controller layout. The layout is inflated without a parent and then added to fill this
     * view.
     */
    fun setAnchorView(view: ViewGroup) {
        anchorView = view
        val frameParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        removeAllViews()
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        controllerView = inflater.inflate(OtbLayouts.otb_mediacontroller, null)
        initControls(controllerView as View)
        addView(controllerView as View, frameParams)
    }

    /**
     * Always redraws the icon and sends message 2 at once. A non-zero timeout replaces any pending
     * message 1 with one delayed by that many ms. A timeout of 0 leaves an earlier pending message
     * 1 in place.
     */
    fun show(timeout: Int = mControllerShowTimeoutMs) {
        if (!showing && anchorView != null) {
            updateProgress()
            pauseButton?.requestFocus()
            verifyPlayerControls()
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            // Added at the bottom of the anchor, full width and only as tall as its content.
            anchorView!!.addView(this, layoutParams)
            showing = true
        }
        updatePauseButton()
        messageHandler.sendEmptyMessage(2)
        val message = messageHandler.obtainMessage(1)
        if (timeout != 0) {
            messageHandler.removeMessages(1)
            messageHandler.sendMessageDelayed(message, timeout.toLong())
        }
    }

    /**
     * For example, 3725000 ms is 3725 s, giving 1:02:05, and 65000 ms gives 01:05. Before
     * initControls runs, the formatter is null and the result is the text "null".
     */
    fun formatTime(timeMs: Int): String {
        val seconds = timeMs / 1000L
        val secs: Int = (seconds % 60L).toInt()
        val minutes = (seconds / 60L % 60L).toInt()
        val hours = (seconds / 3600L).toInt()

        // Without this reset, the shared builder would keep earlier text and each result would
        // grow.
        mFormatBuilder?.setLength(0)

        return if (hours > 0) {
            mFormatter?.format("%d:%02d:%02d", hours, minutes, secs).toString()
        } else {
            mFormatter?.format("%02d:%02d", minutes, secs).toString()
        }
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise. Skipped until the layout is
     * inflated and both a pause button and a player exist.
     */
    fun updatePauseButton() {
        if (controllerView == null || pauseButton == null) {
            return
        }
        val player = mediaPlayer ?: return
        pauseButton?.setImageResource(if ((player as OtbTermsFragment.VideoPlayerControl).isPlaying()) IconResources.otb_ic_media_pause else IconResources.otb_ic_media_play)
    }

    override fun onFinishInflate() {
        // Only setAnchorView sets controllerView, so controls are bound here only if it already
        // ran.
        controllerView?.let {
            initControls(it)
        }
        super.onFinishInflate()
    }

    /**
     * Any touch shows or extends the controller and is consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        show(mControllerShowTimeoutMs)
        return true
    }

    /**
     * Trackball events show the controller but are reported as unhandled.
     */
    override fun onTrackballEvent(ev: MotionEvent): Boolean {
        show(mControllerShowTimeoutMs)
        return false
    }

    public override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Without a player, every key is consumed and nothing happens.
        val player = mediaPlayer ?: return true
        val keyCode = event.keyCode
        // Actions fire only on the first down event of a press, not on repeats or release, but the
        // key is consumed either way.
        val uniqueDown = event.repeatCount == 0 && event.action == KeyEvent.ACTION_DOWN
        // This group toggles play and pause, keeps the controller shown and moves focus to the
        // pause button.
        if (keyCode == 79 || keyCode == 85 || keyCode == 62) {
            if (uniqueDown) {
                togglePlayPause()
                show(mControllerShowTimeoutMs)
                pauseButton?.requestFocus()
            }
            return true
        } else if (keyCode == 126) {
            if (uniqueDown && !(player as OtbTermsFragment.VideoPlayerControl).isPlaying()) {
                (player as OtbTermsFragment.VideoPlayerControl).start()
                updatePauseButton()
                show(mControllerShowTimeoutMs)
            }
            return true
        } else if (keyCode == 86 || keyCode == 127) {
            if (uniqueDown && (player as OtbTermsFragment.VideoPlayerControl).isPlaying()) {
                (player as OtbTermsFragment.VideoPlayerControl).pause()
                updatePauseButton()
                show(mControllerShowTimeoutMs)
            }
            return true
        } else if (keyCode == 25 || keyCode == 24 || keyCode == 164) {
            return super.dispatchKeyEvent(event)
        } else if (keyCode == 4 || keyCode == 82) {
            if (uniqueDown) {
                hide()
            }
            return true
        }
        // Any other key shows the controller and then gets default handling.
        show(mControllerShowTimeoutMs)
        return super.dispatchKeyEvent(event)
    }

    /**
     * Next and previous stay disabled whatever the flag.
     */
    override fun setEnabled(enabled: Boolean) {
        pauseButton?.apply {
            isEnabled = enabled
        }
        fastForwardButton?.apply {
            isEnabled = enabled
        }
        rewindButton?.apply {
            isEnabled = enabled
        }
        nextButton?.apply {
            isEnabled = false
        }
        previousButton?.apply {
            isEnabled = false
        }
        progressBar?.apply {
            isEnabled = enabled
        }
        verifyPlayerControls()
        super.setEnabled(enabled)
    }

    /**
     * Stores the player and updates the icon at once. Later calls need the player to be the terms
     * fragment's VideoPlayerControl.
     */
    fun setMediaPlayer(player: MediaPlayerControl) {
        mediaPlayer = player
        updatePauseButton()
    }

    companion object {
        private const val TAG = "VideoControllerView"
        private const val mControllerShowTimeoutMs: Int = 3000
    }


}
