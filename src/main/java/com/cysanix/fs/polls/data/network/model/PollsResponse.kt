/*
 * Wraps a response body so callers read the payload through data.
 */
package com.cysanix.fs.polls.data.network.model

internal class PollsResponse<out T>(val data: T)
