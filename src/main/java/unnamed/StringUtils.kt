package unnamed

// String building shared by the orientation key lambdas.
object StringUtils {
    /** [prefix] followed by [value], e.g. (3, "portrait_appending_") gives "portrait_appending_3". */
    @JvmStatic
    fun withPrefix(value: Int, prefix: String): String = prefix + value
}
