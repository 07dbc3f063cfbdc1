package com.cysanix.auth.common

/** What the signed-in user's token is: a JWT, or a StreamAMG session id. */
enum class TokenType { JWT, SESSION_ID }
