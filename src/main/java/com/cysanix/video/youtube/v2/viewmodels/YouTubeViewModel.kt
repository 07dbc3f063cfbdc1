/*
 * Loads a list of videos from the repository on the io scheduler and delivers the result on the
 * main scheduler, keeping the subscription in a composite disposable that onCleared disposes.
 * Failures go to an error handler along with the repository's client id.
 */
package com.cysanix.video.youtube.v2.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.google.android.gms.internal.cast.zzes
import com.cysanix.video.youtube.v2.YouTubeRepository
import com.cysanix.video.youtube.v2.models.BelralinYouTubeVideo
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import n.a.b_2

class YouTubeViewModel(private val repo: YouTubeRepository, private val ioScheduler: Scheduler, private val mainScheduler: Scheduler) : ViewModel() {
  private val compositeDisposable = CompositeDisposable()
  val videos = MutableLiveData<List<BelralinYouTubeVideo>>()
  
  override fun onCleared() {
    compositeDisposable.dispose()
  }

  fun getVideos() {
    val disposable = repo.getVideos()
        .subscribeOn(ioScheduler)
        .observeOn(mainScheduler)
        .subscribe({
            // Responses whose status is anything other than "success" are dropped, and no error is
            // reported for them.
            if (it.status == "success") {
                videos.b(it.data)
            }
        }) { b_2.c.b(it, "Failed to get youtube videos for client ${repo.clientId}") }
    zzes.a(disposable, compositeDisposable)
  }

}
