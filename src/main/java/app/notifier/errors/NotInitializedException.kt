/*
 * Message-less exception that NotifierStore.cleanUpStorage throws when the tag manager is
 * uninitialized.
 */
package app.notifier.errors

class NotInitializedException : Exception()
