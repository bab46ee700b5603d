/*
 * A closed set of five singleton subscription states, so a when over them can be exhaustive.
 */
package solvotor.pro.viewmodel

sealed interface SubscriptionState {
    object Checking : SubscriptionState
    object Active : SubscriptionState
    object Expired : SubscriptionState
    object Banned : SubscriptionState
    object TrialExpired : SubscriptionState
}
