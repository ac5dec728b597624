// Stand-in under an obfuscated library name that the app's code uses: a lifecycle observer.
package androidx.lifecycle

interface i_2 : LifecycleObserver
