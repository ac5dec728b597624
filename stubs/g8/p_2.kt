// Stand-in under an obfuscated library name that the app's code uses: o is Kotlin's
// CharSequence.contains.
package g8

object p_2 {
    @JvmStatic
    fun o(text: CharSequence, other: CharSequence): Boolean = text.contains(other)
}
