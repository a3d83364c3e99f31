package com.orange.quatevio.worker

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withContext
import quatevio.AudioStrategy
import quatevio.AudioStrategyOptions
import quatevio.BasicAudioResampler
import quatevio.BasicAudioStretcher
import quatevio.BasicTimeInterpolator
import quatevio.BasicValidator
import quatevio.BlankAudioSource
import quatevio.ChildWorkerFactory
import quatevio.CompressionOptions
import quatevio.CompressionTask
import quatevio.HandlerCompressionListener
import timber.log.Timber
import quatevio.MediaSource
import quatevio.NotificationHelper
import quatevio.TrackType
import quatevio.UploadProgressListener
import quatevio.UriMediaSource
import quatevio.VideoCompressor
import quatevio.VideoStrategy
import quatevio.d0a

class CompressVideoWorker(appContext: Context, workerParameters: WorkerParameters) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): Result {
        // Without a notification id nothing can be reported, so the work fails at once. Every
        // later missing input is reported through NotificationHelper under that id.
        val notificationId = inputData.getInt("INPUT_NOTIFICATION_ID", -1)
        if(-1 == notificationId) {
            return Result.failure()
        }
        val currentTask = inputData.getInt("INPUT_CURRENT_TASK", -1)
        if(-1 == currentTask){
            return NotificationHelper.doWork(this, notificationId)
        }

        val totalTask = inputData.getInt("INPUT_TOTAL_TASK", -1)
        if(-1 == totalTask){
            return NotificationHelper.doWork(this, notificationId)
        }

        val path = inputData.getString("PATH")
        if(null == path){
            return NotificationHelper.doWork(this, notificationId)
        }

        val thumbnailIconId = inputData.getInt("THUMBNAIL_ID", -1)
        if(-1 == thumbnailIconId){
            return NotificationHelper.doWork(this, notificationId)
        }

        val title = inputData.getString("NEWS_TEXT")
        if(null == title){
            return NotificationHelper.doWork(this, notificationId)
        }

        val category = inputData.getIntArray("NEWS_CATEGORY_ID")

        val newsUuid = inputData.getString("NEWS_UUID")

        val simpleDateFormat = SimpleDateFormat("yyyyMMddhhmmss", Locale.getDefault())
        val suffix = simpleDateFormat.format(Date())
        // Output goes into filesDir/tmp, the folder CleanupWorker empties. The file is named by
        // local time to the second.
        val path2 = "${applicationContext.filesDir.path}${File.separator}tmp${File.separator}VID_${suffix}.mp4"
        Timber.tag("WORKER").d("CompressVideoWorker path=$path")
        val result: Result = withContext(d0a.b) {
            // The coroutine stays suspended until UploadProgressListener resumes it. The
            // compression itself runs on the compressor's executor.
            suspendCoroutine {
                val req = VideoCompressor.request(path2)
                val src = UriMediaSource(applicationContext, Uri.parse(path))

                req.audioSources.add(src)
                req.videoSources.add(src)
                req.scale = VideoStrategy.profile(720).build()
                req.listener = UploadProgressListener(it, this@CompressVideoWorker)

                // Double-checked locking creates the shared VideoCompressor only once across
                // concurrent workers.
                if (VideoCompressor.instance == null) {
                    synchronized(VideoCompressor::class.java) {
                        if (VideoCompressor.instance == null) {
                            VideoCompressor.instance = VideoCompressor()
                        }
                    }
                }
                val compressor = VideoCompressor.instance

                if (req.listener == null) {
                    throw IllegalStateException("listener can't be null")
                }
                if (req.audioSources.isEmpty() && req.videoSources.isEmpty()) {
                    throw IllegalStateException("we need at least one data source")
                }

                // Valeurs par défaut des réglages non fournis
                if (req.handler == null) {
                    // Handler on this thread's looper, or on the main looper when the thread has
                    // none. Listener callbacks are delivered through it.
                    req.handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
                }
                if (req.audioStrategy == null) {
                    val audioDefaults = AudioStrategy.builder()
                    val audioOptions = AudioStrategyOptions()
                    audioOptions.channels = audioDefaults.channels
                    audioOptions.sampleRate = audioDefaults.sampleRate
                    audioOptions.mimeType = audioDefaults.mimeType
                    audioOptions.bitRate = audioDefaults.bitRate
                    req.audioStrategy = AudioStrategy(audioOptions)
                }
                if (req.scale == null) {
                    val videoDefaults = VideoStrategy.profileForSize(720, 1280)
                    videoDefaults.bitRate = 2000000L
                    videoDefaults.frameRate = 30
                    videoDefaults.keyFrameInterval = 3.0f
                    req.scale = videoDefaults.build()
                }
                if (req.validator == null) {
                    req.validator = BasicValidator()
                }
                if (req.timeInterpolator == null) {
                    req.timeInterpolator = BasicTimeInterpolator()
                }
                if (req.audioStretcher == null) {
                    req.audioStretcher = BasicAudioStretcher()
                }
                if (req.audioResampler == null) {
                    req.audioResampler = BasicAudioResampler()
                }

                val options = CompressionOptions()
                options.listener = req.listener

                // Si seules certaines sources ont une piste audio, les autres reçoivent une piste muette
                var keepAudioSources = true
                var hasAudio = false
                var missesAudio = false
                for (source in req.audioSources) {
                    if (source.getTrackFormat(TrackType.AUDIO) == null) {
                        missesAudio = true
                    } else {
                        hasAudio = true
                    }
                    if (hasAudio && missesAudio) {
                        keepAudioSources = false
                        break
                    }
                }
                val audioSources: List<MediaSource> = if (keepAudioSources) {
                    req.audioSources
                } else {
                    val list = ArrayList<MediaSource>()
                    for (source in req.audioSources) {
                        if (source.getTrackFormat(TrackType.AUDIO) != null) {
                            list.add(source)
                        } else {
                            list.add(BlankAudioSource(source.getDurationUs()))
                        }
                    }
                    list
                }

                options.audioSources = audioSources
                options.videoSources = req.videoSources
                options.output = req.output
                options.handler = req.handler
                options.audioStrategy = req.audioStrategy
                options.scale = req.scale
                options.validator = req.validator
                options.rotation = 0
                options.timeInterpolator = req.timeInterpolator
                options.audioStretcher = req.audioStretcher
                options.audioResampler = req.audioResampler

                // compressor is non-null here because the locked block above assigns it.
                compressor!!.executor.submit(CompressionTask(compressor, HandlerCompressionListener(options.handler, options.listener), options))
            }
        }
        return result
    }

    class CompressVideoWorkerFactory : ChildWorkerFactory {
        override fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker {
            return CompressVideoWorker(appContext, params)
        }
    }
}
