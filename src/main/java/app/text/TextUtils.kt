/*
 * Builds strings from nullable parts, appends view or XML parser descriptions to a caller's
 * StringBuilder, computes a linear float value, and creates Kotlin Ref holders. Both
 * StringBuilder.append and string templates write a null value as "null". The builder-taking
 * functions return the builder's full text, including anything it held before the call.
 */
package app.text

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

/**
 * Computes (value - start) * stop + amount, so value 3, start 1, stop 2, amount 5 gives 2 * 2 + 5
 * = 9.
 */
fun lerp(value: Float, start: Float, stop: Float, amount: Float) =
    (value - start) * stop + amount

fun appendViewText(view: RecyclerView, builder: java.lang.StringBuilder): String {
    // Appends the view's description (itself, adapter, layout manager, context), keeping the
    // builder's existing contents.
    builder.append(" " + view + ", adapter:" + view.adapter + ", layout:" + view.layoutManager + ", context:" + view.context)
    return builder.toString()
}

/**
 * The caller's builder is changed in place, and the returned string also includes its earlier
 * contents.
 */
fun appendTwoStrings(builder: java.lang.StringBuilder, first: String?, second: String?): String {
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

/**
 * The parser's positionDescription comes before text.
 */
fun appendPositionDescription(parser: XmlPullParser, builder: java.lang.StringBuilder, text: String?): String {
    builder.append(parser.positionDescription)
    builder.append(text)
    return builder.toString()
}

/**
 * A null text gives a builder holding "null".
 */
fun toBuilder(text: String?): StringBuilder {
    return StringBuilder().append(text)
}

/**
 * ("id=", 5, ";") gives "id=5;".
 */
fun buildInt(first: String?, int: Int, second: String?): StringBuilder {
    return StringBuilder().append(first).append(int).append(second)
}

fun buildPair(first: String?, second: String?): StringBuilder {
    return StringBuilder().append(first).append(second)
}

fun buildTriple(first: String?, middle: String?, last: String?): StringBuilder {
    return StringBuilder().append(first).append(middle).append(last)
}

/**
 * value is not stored in the ref, which starts at 0.
 */
fun newIntRef(value: Any?): Ref.IntRef {
    return Ref.IntRef()
}

/**
 * As with newIntRef, value is not stored; the returned ref's element starts as null.
 */
fun newObjectRef(value: Any?): Ref.ObjectRef<Any?> {
    return Ref.ObjectRef()
}

/**
 * A null first gives "null7" for int 7.
 */
fun concatInt(first: String?, int: Int): String {
    return "$first$int"
}

fun concatIntWith(first: String?, int: Int,  last: String?): String {
    return "$first$int$last"
}

fun concatLong(first: String?, number: Long): String {
    return "$first$number"
}

fun concatUri(first: String?, uri: Uri?): String {
    return "$first$uri"
}

/**
 * The fragment is written through its toString().
 */
fun concatFragment(first: String?, fragment: Fragment?,  last: String?): String {
    return "$first$fragment$last"
}

fun concatObject(first: String?, any: Any?): String {
    return "$first$any"
}

fun concatPair(first: String?, second: String?): String {
    return "$first$second"
}

fun concatTriple(first: String?, middle: String?,  last: String?): String {
    return "$first$middle$last"
}
