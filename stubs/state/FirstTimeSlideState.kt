// Stand-in for the Blaze SDK's first-time-slide UI state (state.FirstTimeSlideState), missing from the tree.
package state

import com.ixsafen.blazesdk.core.first_time_slide.models.PlayerFirstTimeSlide

data class FirstTimeSlideState(val slide: PlayerFirstTimeSlide?)
