/*
 * Declares an empty class with no members or behaviour.
 */
package solvotor.pro.utils.helper

class TvProviderPromptHelper
