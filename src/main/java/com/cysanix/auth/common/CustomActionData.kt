package com.cysanix.auth.common

/** What the host app asks the login screens to do after signing in (handed to them, not read yet). */
class CustomActionData
