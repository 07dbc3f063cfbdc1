package app.tracking.event

/**
 * Published on the tracker bus; TrackingHub forwards it to trackPollParticipation.
 */
class PollParticipationEvent(
    val pollType: String,
    val pollId: String,
    val pollOpeningDate: String,
    val pollClosingDate: String,
    val userSelectionId: String,
    val userSelectionDescription: String,
    val position: Int,
    val fixtureId: String,
    val fixtureHomeTeamId: String,
    val fixtureHomeTeam: String,
    val fixtureAwayTeamId: String,
    val fixtureAwayTeam: String
) : Event2
