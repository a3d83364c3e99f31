/*
 * Bridges transcoder callbacks to a suspended worker. Progress updates the foreground
 * notification, while completion, failure and cancellation each resume the continuation with the
 * worker's result. Notification ids, counts, texts and file details all come from the shared
 * UploadState, so it must be filled before transcoding starts. Completion returns the path and
 * thumbnail id as output data. Failure shows a retry notification that carries the local video,
 * thumbnail, subtitle, actions and tag, while cancellation shows a retry notification with titles
 * only.
 */
package quatevio

import com.orange.quatevio.R
import androidx.work.Data
import androidx.work.ListenableWorker
import com.otaliastudios.transcoder.TranscoderListener
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.domain.Picture

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class UploadProgressListener(private val continuation: Continuation<ListenableWorker.Result>, private val state: UploadState) : TranscoderListener {
    override fun onTranscodeCompleted(current: Int) {
        state.worker.setForegroundAsync(NotificationHelper.makeProgressNotification(state.worker, state.notificationId, state.current, state.total, state.worker.applicationContext.getString(R.string.news_upload_process_file_text)))
        // output data of the worker: uploaded file path and thumbnail id
        val dataBuilder = Data.Builder()
        for (pair in arrayOf("PATH" to state.path, "THUMBNAIL_ID" to state.thumbnailId)) {
            dataBuilder.put(pair.first, pair.second)
        }
        // A Kotlin continuation can be resumed only once, so a second terminal callback for the
        // same transcode would throw IllegalStateException.
        continuation.resume(ListenableWorker.Result.success(dataBuilder.build()))
    }

    override fun onTranscodeProgress(bytes: Double) {
        // The value is scaled by 100 and truncated for the notification's progress; for example,
        // 0.425 gives 42.
        state.worker.setForegroundAsync(NotificationHelper.makeProgressNotification(state.worker, state.notificationId, state.current, state.total, state.worker.applicationContext.getString(R.string.news_upload_process_file_text), (bytes * 100).toInt()))
    }

    override fun onTranscodeFailed(t: Throwable) {
        state.worker.setForegroundAsync(NotificationHelper.makeRetryNotification(
                state.worker,
                state.notificationId,
                state.worker.applicationContext.getString(R.string.Local_notifications_upload_error_title),
                state.worker.applicationContext.getString(R.string.local_notifications_upload_error_body),
                QuatevioMedia.Video.Local(
                        state.fileName,
                        Picture(null, state.thumbnailId)
                ),
                state.subtitle,
                state.actions,
                state.tag,
                true
        ))
        // Resuming with failure ends the work; the notification built above keeps what a later
        // retry needs.
        continuation.resume(ListenableWorker.Result.failure())
    }

    override fun onTranscodeCanceled() {
        // Unlike the failure path, this notification has no media, subtitle, actions or tag.
        state.worker.setForegroundAsync(NotificationHelper.makeRetryNotification(
                state.worker,
                state.notificationId,
                state.worker.applicationContext.getString(R.string.Local_notifications_upload_error_title),
                state.worker.applicationContext.getString(R.string.local_notifications_upload_error_body)
        ))
        continuation.resume(ListenableWorker.Result.failure())
    }
}
