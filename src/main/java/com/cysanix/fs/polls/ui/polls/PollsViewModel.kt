/*
 * Loads polls from the repository off the UI thread and feeds the results into LiveData fields
 * that a view observes. The repository stream is subscribed on the IO scheduler and observed on
 * the UI scheduler. Each subscription is held in a composite tied to the ViewModel's lifetime.
 */
package com.cysanix.fs.polls.ui.polls

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.cysanix.fs.polls.data.PollsRepository
import com.cysanix.fs.polls.domain.Poll
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class PollsViewModel(
		private val pollsRepository: PollsRepository,
		private val ioScheduler: Scheduler,
		private val uiScheduler: Scheduler
) : ViewModel() {

	val pollsList = MutableLiveData<List<Poll>>()
	val showLoading = MutableLiveData<Boolean>()
	val showGenericError = MutableLiveData<Unit>()

	/**
	 * Collects every subscription started by getPolls so that onCleared can act on all of them
	 * together.
	 */
	private val disposables = CompositeDisposable()

	fun getPolls(filterTags: Boolean = false) {
		showLoading.b(true)
		// Repository work runs on ioScheduler, while both callbacks run on uiScheduler, where the
		// view reads these LiveData fields.
		disposables.b(pollsRepository.getPolls()
				.subscribeOn(ioScheduler)
				.observeOn(uiScheduler)
				.subscribe({ polls ->
					pollsList.b(polls)
					showLoading.b(false)
				}, {
					// The error callback touches only showGenericError, not pollsList or
					// showLoading.
					showGenericError.b(Unit)
				}))
	}

	override fun onCleared() = disposables.a()
}
