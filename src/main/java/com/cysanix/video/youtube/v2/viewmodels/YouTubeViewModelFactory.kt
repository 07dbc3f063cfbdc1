/*
 * Builds YouTubeViewModel instances from a fixed repository and pair of schedulers for the
 * lifecycle ViewModelProvider.
 */
package com.cysanix.video.youtube.v2.viewmodels

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.cysanix.video.youtube.v2.YouTubeRepository
import io.reactivex.Scheduler

@Suppress("UNCHECKED_CAST")
class YouTubeViewModelFactory(private val repo: YouTubeRepository, private val ioScheduler: Scheduler, private val mainScheduler: Scheduler) : ViewModelProvider.Factory {
  
  /**
   * Only valid when modelClass is YouTubeViewModel. The argument is never checked, so with the
   * unchecked cast a mismatch only surfaces where the caller uses the result.
   */
  override fun <T : ViewModel?> create(modelClass: Class<T>): T {
    return YouTubeViewModel(repo, ioScheduler, mainScheduler) as T
  }
  
}
