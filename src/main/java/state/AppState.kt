package state

/**
 * The app's in-memory state, shared by the screens and the ad rules. Some values are read under
 * more than one name: naturalUser, extraAdBlocked, skipConnectAd and adsSuppressed are isOrganic;
 * buyUser is isHotStart; advNumber and defaultAdvNumber are advertisingId.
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

    val naturalUser get() = isOrganic
    val extraAdBlocked get() = isOrganic
    val skipConnectAd get() = isOrganic
    val adsSuppressed get() = isOrganic
    val buyUser get() = isHotStart
    val advNumber get() = advertisingId
    val defaultAdvNumber get() = advertisingId
}
