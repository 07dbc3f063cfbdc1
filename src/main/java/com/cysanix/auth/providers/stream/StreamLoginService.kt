package com.cysanix.auth.providers.stream

import io.reactivex.Single
import m.c.f_2
import m.c.r

/**
 * Sends the credentials under the keys emailaddress and password to v1/session/start/.
 */
interface StreamLoginService {
    @f_2("v1/session/start/")
    fun login(@r("emailaddress") email: String, @r("password") password: String): Single<StreamLoginResponse>
}
