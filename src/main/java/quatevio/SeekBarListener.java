/*
 * Seek-bar listener for a VideoControllerView. A drag by the user seeks the player and refreshes
 * the time label. Touch start and stop toggle dragging, change the display timeout passed to show,
 * and stop or resend message 2 on the owner's handler.
 */
package quatevio;

import android.widget.SeekBar;

import com.orange.essentials.otb.ui.OtbTermsFragment;
import kotlin.jvm.internal.Intrinsics;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	@Override
	public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		Intrinsics.checkParameterIsNotNull(bar, "bar");
		if (owner.player == null) {
			return;
		}
		// Programmatic progress changes are ignored, so only moves made by the user cause a seek.
		if (!fromUser) {
			return;
		}
		// Scales the duration by progress over 1000: a duration of 120000 at progress 250 gives
		// 30000.
		long newposition = (int) (((long) ((OtbTermsFragment.a) owner.player).i
				.getDuration() * progress) / 1000L);
		if (owner.player != null) {
			((OtbTermsFragment.a) owner.player).i.seekTo((int) newposition);
		} else {
			Intrinsics.throwNpe();
			throw null;
		}
		if (owner.currentTime != null) {
			owner.currentTime.setText(owner.formatTime((int) newposition));
		}

	}

	@Override
	public final void onStartTrackingTouch(SeekBar bar) {
		Intrinsics.checkParameterIsNotNull(bar, "bar");
		owner.show(3600000);
		owner.dragging = true;
		// Drops any pending message 2 while dragging; onStopTrackingTouch sends it again.
		owner.handler.removeMessages(2);
	}

	@Override
	public final void onStopTrackingTouch(SeekBar bar) {
		Intrinsics.checkParameterIsNotNull(bar, "bar");
		owner.dragging = false;
		owner.updateProgress();
		owner.updatePauseButton();
		owner.show(3000);
		owner.handler.sendEmptyMessage(2);
	}

	public final VideoControllerView owner;

	public SeekBarListener(VideoControllerView owner) {
		this.owner = owner;
	}
}
