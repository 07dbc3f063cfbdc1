/*
 * Marker interface with no members, used as the upper bound for video types in VideoInteractor.
 */
package com.cysanix.video.core.models

interface IVideo
