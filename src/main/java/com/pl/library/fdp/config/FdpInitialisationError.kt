package com.pl.library.fdp.config

/**
 * Error indicating something is wrong with session initialisation.
 */
class FdpInitialisationError(message: String = DEFAULT_ERROR_MESSAGE) :
    Exception("FDP library has not been initialised correctly >>> $message") {
    companion object {
        /**
         * Used when no message is passed, appended after the fixed prefix.
         */
        const val DEFAULT_ERROR_MESSAGE = "Ensure a new session was started during startup"
    }
}
