// Stand-in under an obfuscated library name that the app's code uses: androidx's MutableLiveData,
// with j for postValue.
package androidx.lifecycle

open class p_2<T> : MutableLiveData<T>() {
    fun j(value: T) = postValue(value)
}
