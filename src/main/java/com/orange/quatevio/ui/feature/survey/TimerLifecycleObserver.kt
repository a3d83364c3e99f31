/*
 * Tracks how long a question stays on screen, keeping the total across stops of the given
 * lifecycle, which the constructor registers this observer with. startTimer stores the time
 * already spent and the wall-clock start, and sets isStarted; until it is called, onStop saves
 * nothing. onStop adds the elapsed wall-clock time to that total and saves the result for
 * questionId on an IO coroutine, keeping the job in saveJob. After a stop, onResume waits for that
 * job, reads the saved value back, and on the main thread resets currentTime and startTime so
 * counting resumes from it.
 */
package com.orange.quatevio.ui.feature.survey

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.orange.quatevio.data.cache.model.PraditusTimer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import quatevio.PraditusTimerDao
import timber.log.Timber

/**
 * Observer qui mesure le temps passé sur une question :
 * le temps est sauvegardé à l'arrêt puis rechargé à la reprise.
 */
class TimerLifecycleObserver(
    lifecycle: Lifecycle,
    private val questionId: String,
    private val praditusTimerDao: PraditusTimerDao,
) : DefaultLifecycleObserver {

    var startTime = 0L
    var currentTime = 0L
    var isStarted = false
    private var wasStopped = false
    private var saveJob: Job? = null

    init {
        lifecycle.addObserver(this)
    }

    fun startTimer(timer: Long) {
        startTime = System.currentTimeMillis()
        currentTime = timer
        isStarted = true
        Timber.d("#startTimer - Current Time: $currentTime")
        Timber.d("#startTimer - Start Time: $startTime")
    }

    override fun onResume(owner: LifecycleOwner) {
        // Only a resume that follows a saving stop reloads anything, because wasStopped is set
        // only inside the isStarted branch of onStop.
        if (wasStopped) {
            val onTimerLoaded: (Long) -> Unit = { currentTimerInDb ->
                currentTime = currentTimerInDb
                startTime = System.currentTimeMillis()
                Timber.d("#resume - Current Time: $currentTime")
                Timber.d("#resume - Start Time: $startTime")
            }
            // Joining the last save before reading ensures the read sees the value onStop just
            // wrote, not an older one.
            val pendingSave = saveJob
            CoroutineScope(Dispatchers.IO).launch {
                pendingSave?.join()
                val stored = praditusTimerDao.getTimer(questionId)
                withContext(Dispatchers.Main) {
                    // When no row exists for questionId, currentTime and startTime keep their
                    // previous values.
                    stored?.let { onTimerLoaded(it.timerValue) }
                }
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (isStarted) {
            wasStopped = true
            // Example: startTime 10_000, now 25_000 and currentTime 5_000 give 25_000 - 10_000 +
            // 5_000 = 20_000 ms saved.
            val time = System.currentTimeMillis() - startTime + currentTime
            Timber.d("#stop - Current Time: $currentTime")
            Timber.d("#stop - Start Time: $startTime")
            Timber.d("#stop - Time: $time")
            updateTimerInDatabase(time)
        }
    }

    fun updateTimerInDatabase(time: Long) {
        val item = PraditusTimer(
            questionId = questionId,
            timerValue = time
        )
        // Each call replaces saveJob, so onResume waits only for the most recent save.
        saveJob = CoroutineScope(Dispatchers.IO).launch {
            praditusTimerDao.insertOrUpdate(item)
            Timber.d("#updateTimerInDatabase - Timer saved")
        }
    }
}
