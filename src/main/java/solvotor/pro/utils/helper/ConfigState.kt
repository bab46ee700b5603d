/*
 * Holds one immutable snapshot of feature flags, contact links, dynamic-button settings and
 * welcome-screen texts. Every field has a default, so an instance built with no arguments is
 * complete, and the data-class copy() yields changed snapshots. The derived members compute from
 * the current fields on each read and store nothing of their own.
 */
package solvotor.pro.utils.helper

/**
 * With defaults, every flag is false and the links are empty, so hasAnyEnabled() returns false.
 * dynamicButtonAppendDeviceId is a String defaulting to "0", not a Boolean. isShareEnabled reads
 * no field, so it stays true whatever the other values are.
 */
data class ConfigState(
    val isStreamSelectionEnabled: Boolean = false,
    val isXuiSelectionEnabled: Boolean = false,
    val isPlaylistSelectionEnabled: Boolean = false,
    val isDeviceIDSelectionEnabled: Boolean = false,
    val isActivationCodeEnabled: Boolean = false,
    val isSingleSelectionEnabled: Boolean = false,
    val isLocalStorageEnabled: Boolean = false,
    val isTrialEnabled: Boolean = false,
    val isMaintenanceEnabled: Boolean = false,
    val isApkEnabled: Boolean = false,
    val isVpnEnabled: Boolean = false,
    val isScreenshotEnabled: Boolean = false,
    val isRtlEnabled: Boolean = false,
    val telegramLink: String = "",
    val whatsappLink: String = "",
    val supportLink: String = "",
    val isExpired: Boolean = false,
    val isStatusRevoked: Boolean = false,
    val isLogged: Boolean = false,
    val dynamicButtonTitle: String = "",
    val dynamicButtonUrl: String = "",
    val dynamicButtonAppendDeviceId: String = "0",
    val welcomeTitle: String = "Eppi Player",
    val welcomeSubtitle: String = "Selecione o seu método de login",
    val welcomeLogoUrl: String = "",
    val welcomeBackgroundUrl: String = "",
    val defaultHomeRoute: String = "",
    val isWelcomeSDUIEnabled: Boolean = false
) {
    /** Whether the sign-in screen offers the trial. */
    val trialSignin: Boolean get() = isTrialEnabled

    /** Whether any sign-in method besides the current one is offered. */
    fun hasAnyEnabled(): Boolean = isStreamSelectionEnabled || isXuiSelectionEnabled || isPlaylistSelectionEnabled ||
        isDeviceIDSelectionEnabled || isActivationCodeEnabled || isSingleSelectionEnabled || isLocalStorageEnabled

    /** No panel setting turns sharing off, so the details screens always offer it. */
    val isShareEnabled: Boolean get() = true
}
