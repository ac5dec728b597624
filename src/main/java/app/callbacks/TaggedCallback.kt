package app.callbacks

import com.eg.zero.tools.setRatingValue
import com.eg.zero.view.RatingBar

import kotlin.jvm.internal.Ref.IntRef

/**
 * target is the object each call works on, and kind picks the branch. rating ignores kind.
 */
class TaggedCallback(val target: Any?, val kind: Int) : RatingBar.getRating {
    override fun rating(i: Int) {
        setRatingValue(target as IntRef, i)
    }
}
