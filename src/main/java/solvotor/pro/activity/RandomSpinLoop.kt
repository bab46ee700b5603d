package solvotor.pro.activity

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Does nothing if inactive or empty. The winner is fixed before spinning, and the spin shows
 * independent random indices.
 */
suspend fun <T> RandomSpinLoop(
    isActive: Boolean, 
    episodes: List<T>, 
    onFinished: (T) -> Unit,    
    scale: MutableState<Float>,
    rotation: MutableState<Float>,
    currentIndex: MutableState<Int>
) {
    
    if (!isActive || episodes.isEmpty()) return

    // Reset visual
    scale.value = 1.0f
    rotation.value = 0f

    // 1. Escolhe o prêmio final logo de cara
    val winningEpisode = episodes.random()
    
    // The growing delays make the spin look like it slows down. Thirteen steps take 2300ms.
    val spinSpeeds = listOf(50L, 50L, 60L, 60L, 80L, 80L, 100L, 120L, 150L, 200L, 300L, 450L, 600L)
    
    // 3. Loop da Roleta
    spinSpeeds.forEach { delayTime ->
        var next_index = (episodes.indices).random()
        // Seleciona card aleatório enquanto gira
        currentIndex.value =  next_index
        
        // Gira o card (visual 3D divertido)
        rotation.value += 180f

        
        delay(delayTime) // Pausa para o efeito de roleta
    }

    // 4. PARADA FINAL (Selecionar o Vencedor)
    // Agora travamos o highlight exatamente no ID sorteado
    // Se o prêmio estiver na lista, force o índice
    val finalIndex = episodes.indexOf(winningEpisode)
    
    // indexOf finds the first equal item, so duplicates highlight their earliest copy.
    if (finalIndex != -1) {
        currentIndex.value = finalIndex
    } else {
        // Fallback
        currentIndex.value = 0
    }
    
    // Ajusta rotação para ficar reto
    val currentRot = rotation.value
    // Thirteen half-turns give 2340. Then 2340/360 is 6.5, so the result is 6*360+360=2520, which
    // is upright and still forward.
    rotation.value = (currentRot / 360f).toInt() * 360f + 360f // Volta limpa

    // 5. Inicia Reprodução
    onFinished(winningEpisode)
    
    // Pequeno efeito de "Dancing"
    scale.value = 1.25f
    delay(300)
    scale.value = 1.0f
}
