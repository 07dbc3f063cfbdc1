/*
 * Holds the login dialog's state as LiveData for a view to observe. The social-login clicks only
 * raise flags. Email login first validates the input, then calls AuthManager on the io scheduler
 * and publishes the result on the ui scheduler. loginToken receives either a token or null, and
 * null covers both invalid input and a failed login, so isEmailValid and isPasswordValid are what
 * tell those two cases apart.
 */
package com.cysanix.auth.ui.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.util.Patterns
import com.cysanix.auth.AuthManager
import com.cysanix.auth.common.CustomActionData
import com.cysanix.auth.providers.ICAuthProvider
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.util.regex.Pattern

class ICAuthLoginViewModel(private val ioScheduler: Scheduler, private val uiScheduler: Scheduler) : ViewModel() {

    val showPassword = MutableLiveData<Boolean>()
    val loginAttempt = MutableLiveData<Boolean>()
    val loginToken = MutableLiveData<String?>()
    val facebookLoginAttempt = MutableLiveData<Boolean>()
    val googleLoginAttempt = MutableLiveData<Boolean>()
    private var emailValid: Boolean = false
    private var passwordValid: Boolean = false
    private var loginDisposable: Disposable? = null

    fun setCustomActionData(customActionData: CustomActionData?) {}

    fun isEmailValid(): Boolean {
        return emailValid
    }

    fun isPasswordValid(): Boolean {
        return passwordValid
    }

    fun onFacebookLoginClicked() {
        facebookLoginAttempt.setValue(true)
    }

    fun onGoogleLoginClicked() {
        googleLoginAttempt.setValue(true)
    }

    fun onEyeSelected(isSelected: Boolean) {
        // Stores the inverse of the selection, so a selected eye (true) sets showPassword to
        // false.
        showPassword.setValue(!isSelected)
    }

    fun onLoginClicked(email: String, password: String, provider: ICAuthProvider) {
        // The address is checked lowercased and trimmed, but sent as entered
        emailValid = email.isNotEmpty() && Pattern.matches(Patterns.EMAIL_ADDRESS.pattern(), email.toLowerCase().trim())
        passwordValid = password.isNotEmpty()
        if (emailValid && passwordValid) {
            // Disposes any earlier request so that a stale result cannot overwrite the token from
            // this click.
            loginDisposable?.dispose()
            loginDisposable = AuthManager.instance
                .login(email, password, provider)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doOnSubscribe { loginAttempt.setValue(true) }
                .subscribe({ token -> loginToken.setValue(token) }, { loginToken.setValue(null) })
        } else {
            // Invalid input emits null without making a network call, and loginAttempt is not set.
            loginToken.setValue(null)
        }
    }
}
