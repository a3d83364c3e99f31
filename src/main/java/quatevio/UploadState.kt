package quatevio

import androidx.work.ListenableWorker

/** The compress worker's inputs that its transcoding listener reports with. */
class UploadState(
    val worker: ListenableWorker,
    val notificationId: Int,
    val current: Int,
    val total: Int,
    val path: String,
    val thumbnailId: Int,
    val fileName: String,
    val subtitle: String,
    val actions: IntArray?,
    val tag: String?
)
