package solvotor.pro.data.provider

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Holder of the Hilt entry point that the committed application component
 * (MyApplication_HiltComponents.SingletonC) implements. No search provider is declared in the
 * manifest, so only the entry point type is needed.
 */
class VoiceSearchProvider {
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface VoiceSearchProviderEntryPoint
}
