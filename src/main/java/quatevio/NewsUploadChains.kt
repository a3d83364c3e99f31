/*
 * Enqueues WorkManager chains that prepare a video and post a news item with it, and the video's
 * processing state decides how many steps run. Every chain is unique work named VIDEO_WORKER, and
 * the UUID, text and category ids go to every step. Each step after the first gets its input from
 * NotificationHelper.createOutputData, together with a step offset, a step number and a total step
 * count. Steps run one after another; under WorkManager's rules, a step that fails or is cancelled
 * stops every step after it.
 */
package quatevio

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.domain.NewsCategory
import com.orange.quatevio.worker.CleanupWorker
import com.orange.quatevio.worker.CompressVideoWorker
import com.orange.quatevio.worker.PostVideoNewsWorker
import com.orange.quatevio.worker.ThumbnailWorker
import com.orange.quatevio.worker.UploadVideoWorker
import java.util.UUID

/**
 * Longest chain: cleanup first, then thumbnail, compression, upload and posting, numbered 1 to 4
 * of 4 on top of stepOffset. Cleanup is the only request without the VIDEO_WORKER tag and without
 * step numbers. PATH reaches the thumbnail and compression steps but not upload or posting, so any
 * further values those two need must come from the outputs that WorkManager passes on from earlier
 * steps.
 */
fun startFullVideoWorkerChain(
    workManager: WorkManager,
    stepOffset: Int,
    newsText: String,
    ids: IntArray?,
    video: QuatevioMedia.Video,
    newsUuid: UUID?,
    ) {
    // REPLACE cancels any pending or running VIDEO_WORKER chain, so only the latest upload request
    // proceeds.
    val policy = ExistingWorkPolicy.REPLACE
    workManager.beginUniqueWork(
        "VIDEO_WORKER", policy, OneTimeWorkRequest.Builder(
            CleanupWorker::class.java
        ).setInputData(workDataOf(
            Pair("NEWS_UUID", newsUuid?.toString()),
            Pair("NEWS_TEXT", newsText),
            Pair("NEWS_CATEGORY_ID", ids),
            Pair("PATH", video.url),
        )
        ).build()).then(OneTimeWorkRequest.Builder(
            ThumbnailWorker::class.java
        ).addTag("VIDEO_WORKER")
            .setInputData(
                NotificationHelper.createOutputData(
                    workDataOf(
                        Pair("NEWS_UUID", newsUuid?.toString()),
                        Pair("NEWS_TEXT", newsText),
                        Pair("NEWS_CATEGORY_ID", ids),
                        Pair("PATH", video.url),
                    ), stepOffset, 1, 4
                )
            ).build()).then(
            OneTimeWorkRequest.Builder(
                CompressVideoWorker::class.java
            ).addTag("VIDEO_WORKER")
                .setInputData(
                    NotificationHelper.createOutputData(
                        workDataOf(
                            Pair("NEWS_UUID", newsUuid?.toString()),
                            Pair("NEWS_TEXT", newsText),
                            Pair("NEWS_CATEGORY_ID", ids),
                            Pair("PATH", video.url),
                        ), stepOffset, 2, 4
                    )
                ).build()).then(
            OneTimeWorkRequest.Builder(
                UploadVideoWorker::class.java
            ).addTag("VIDEO_WORKER")
                .setInputData(
                    NotificationHelper.createOutputData(
                        workDataOf(
                            Pair("NEWS_UUID", newsUuid?.toString()),
                            Pair("NEWS_TEXT", newsText),
                            Pair("NEWS_CATEGORY_ID", ids),
                        ), stepOffset, 3, 4
                    )
                ).build()).then(
            OneTimeWorkRequest.Builder(
                PostVideoNewsWorker::class.java
            ).addTag("VIDEO_WORKER")
                .setInputData(
                    NotificationHelper.createOutputData(
                        workDataOf(
                            Pair("NEWS_UUID", newsUuid?.toString()),
                            Pair("NEWS_TEXT", newsText),
                            Pair("NEWS_CATEGORY_ID", ids),
                        ), stepOffset, 4, 4
                    )
                ).build()).enqueue()
}



/**
 * Picks a chain from the video's subtype. An Uploaded video is only posted, and a Compressed one
 * is uploaded and then posted. A Local video that has a thumbnail id skips the thumbnail step. Any
 * other video, including a Local one without a thumbnail id, runs the full chain.
 */
fun Context.startUploadNewsWithVideoWorkerChain(
    quatevioVideo: QuatevioMedia.Video,
    newsText: String,
    categories: List<NewsCategory>?,
    newsUuid: UUID?
) {
    val policy = ExistingWorkPolicy.REPLACE
    val workManager = WorkManager.getInstance(this)
    // Null categories stay null rather than becoming an empty array; for example, categories with
    // ids 3 and 7 give intArrayOf(3, 7).
    val ids: IntArray? = categories?.let { categoryList ->
        categoryList.map { it.id }.toIntArray()
    }

    if (quatevioVideo is QuatevioMedia.Video.Uploaded){
        // Cleanup runs first, followed by one posting step numbered 1 of 1, which also gets the
        // uploaded video's id as VIDEO_ID.
        workManager

            .beginUniqueWork(
                "VIDEO_WORKER", policy, OneTimeWorkRequest.Builder(
                    CleanupWorker::class.java
                ).setInputData(workDataOf(
                    Pair("NEWS_UUID", newsUuid?.toString()),
                    Pair("NEWS_TEXT", newsText),
                    Pair("NEWS_CATEGORY_ID", ids),
                    Pair("PATH", quatevioVideo.url),
                )
                ).build())
            .then(
                OneTimeWorkRequest.Builder(PostVideoNewsWorker::class.java)
                .addTag("VIDEO_WORKER")
                .setInputData(NotificationHelper.createOutputData(
                    workDataOf(
                        Pair("NEWS_UUID", newsUuid?.toString()),
                        Pair("VIDEO_ID", quatevioVideo.video.id),
                        Pair("NEWS_TEXT", newsText),
                        Pair("NEWS_CATEGORY_ID", ids),
                        ), 0, 1, 1
                    )
                ).build())
            .enqueue()
    } else if (quatevioVideo is QuatevioMedia.Video.Compressed){
        // This branch has no cleanup step: upload, numbered 1 of 2, starts the chain with the
        // compressed file's path and a THUMBNAIL_ID that may be null, and posting is 2 of 2.
        workManager
            .beginUniqueWork(
                "VIDEO_WORKER", policy, OneTimeWorkRequest.Builder(
                    UploadVideoWorker::class.java
                ).addTag("VIDEO_WORKER")
                    .setInputData(
                        NotificationHelper.createOutputData(
                            workDataOf(
                                Pair("NEWS_UUID", newsUuid?.toString()),
                                Pair("NEWS_TEXT", newsText),
                                Pair("NEWS_CATEGORY_ID", ids),
                                Pair("PATH", quatevioVideo.url),
                                Pair("THUMBNAIL_ID", quatevioVideo.thumbnail?.id)
                            ), 0, 1, 2
                        )
                    ).build())
            .then(
                OneTimeWorkRequest.Builder(
                    PostVideoNewsWorker::class.java
                ).addTag("VIDEO_WORKER")
                    .setInputData(
                        NotificationHelper.createOutputData(
                            workDataOf(
                                Pair("NEWS_UUID", newsUuid?.toString()),
                                Pair("NEWS_TEXT", newsText),
                                Pair("NEWS_CATEGORY_ID", ids),
                            ), 0, 2, 2
                        )
                    ).build())
            .enqueue()
    } else if (quatevioVideo is QuatevioMedia.Video.Local) {
        // A null thumbnail and a null thumbnail id both lead to the full chain, which includes
        // ThumbnailWorker.
        if (quatevioVideo.thumbnail?.id == null) {
            // Both calls in this file pass stepOffset 0, so the full chain counts its steps 1 to
            // 4.
            startFullVideoWorkerChain(workManager, 0, newsText, ids, quatevioVideo, newsUuid)
        } else {
            // When a thumbnail exists, cleanup runs first, then compression, upload and posting,
            // numbered 1 to 3 of 3; only the compression step gets THUMBNAIL_ID.
            workManager
                .beginUniqueWork(
                    "VIDEO_WORKER", policy, OneTimeWorkRequest.Builder(
                        CleanupWorker::class.java
                    ).setInputData(workDataOf(
                        Pair("NEWS_UUID", newsUuid?.toString()),
                        Pair("NEWS_TEXT", newsText),
                        Pair("NEWS_CATEGORY_ID", ids),
                        Pair("PATH", quatevioVideo.url),
                    )
                    ).build()).then(OneTimeWorkRequest.Builder(
                        CompressVideoWorker::class.java
                    ).addTag("VIDEO_WORKER")
                        .setInputData(
                            NotificationHelper.createOutputData(
                                workDataOf(
                                    Pair("NEWS_UUID", newsUuid?.toString()),
                                    Pair("NEWS_TEXT", newsText),
                                    Pair("NEWS_CATEGORY_ID", ids),
                                    Pair("PATH", quatevioVideo.url),
                                    Pair("THUMBNAIL_ID", quatevioVideo.thumbnail?.id)
                                ), 0, 1, 3
                            )
                        ).build()).then(
                        OneTimeWorkRequest.Builder(
                            UploadVideoWorker::class.java
                        ).addTag("VIDEO_WORKER")
                            .setInputData(
                                NotificationHelper.createOutputData(
                                    workDataOf(
                                        Pair("NEWS_UUID", newsUuid?.toString()),
                                        Pair("NEWS_TEXT", newsText),
                                        Pair("NEWS_CATEGORY_ID", ids),
                                    ), 0, 2, 3
                                )
                            ).build()).then(
                            OneTimeWorkRequest.Builder(
                                PostVideoNewsWorker::class.java
                            ).addTag("VIDEO_WORKER")
                                .setInputData(
                                    NotificationHelper.createOutputData(
                                        workDataOf(
                                            Pair("NEWS_UUID", newsUuid?.toString()),
                                            Pair("NEWS_TEXT", newsText),
                                            Pair("NEWS_CATEGORY_ID", ids),
                                        ), 0, 3, 3
                                    )
                                ).build()).enqueue()
        }
    } else {
        // Reached by any Video subtype not matched above, which is handled like a Local video
        // without a thumbnail.
        startFullVideoWorkerChain(workManager, 0, newsText, ids, quatevioVideo, newsUuid)
    }
}
