package solvotor.pro.activity

class ItemsKeyLambda2 : kotlin.Function1<kotlin.Int, kotlin.Any> {
    /**
     * The index argument is ignored. Valid indexes throw too.
     */
    override operator fun invoke(index: kotlin.Int): kotlin.Any {
        // No key is provided for these items; invoking this always fails
        throw NullPointerException()
    }
}
