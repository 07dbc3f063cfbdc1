/*
 * Bottom-sheet login that passes email and password straight to AuthManager with no local
 * validation. It subscribes on the io scheduler and delivers on the ui scheduler. Success posts
 * the token to loginToken, and any error posts null.
 */
package com.cysanix.auth.ui.sheet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cysanix.auth.AuthManager
import com.cysanix.auth.common.CustomActionData
import com.cysanix.auth.providers.ICAuthProvider
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

class ICAuthLoginBottomSheetViewModel(private val ioScheduler: Scheduler, private val uiScheduler: Scheduler) : ViewModel() {
    val loginToken = MutableLiveData<String?>()
    private var loginDisposable: Disposable? = null

    fun setCustomActionData(customActionData: CustomActionData?) {}

    override fun onCleared() {
        loginDisposable?.dispose()
    }

    fun onLoginClicked(email: String, password: String, provider: ICAuthProvider) {
        // A new click cancels the pending request, so only the latest login can set the token.
        loginDisposable?.dispose()
        loginDisposable = AuthManager.instance
            .login(email, password, provider)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ token -> loginToken.setValue(token) }, { loginToken.setValue(null) })
    }
}
