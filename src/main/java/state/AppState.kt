package state

/**
 * The app's in-memory state, shared by the screens and the ad rules.
 */
object AppState {
    var isForeground = true
    var isHotStart = false
    var advertisingId = ""
    var isOrganic = false
    var isSimpleMode = false
    var isDialogUpShown = false
    var breakShown = false
    var finishBreakOnStop = false
    var breakOpened = false
    var reportOpened = false
    var reportReached = false
    var finishReport = false
    var finishOnStop = false
    var failPageOpened = false
    var failReported = false
}
