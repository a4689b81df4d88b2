/*
 * Checks the values that the TextUtilsKt helpers return for fixed inputs. Robolectric supplies a
 * real RecyclerView and context for the last check.
 */
package app.text;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextUtilsTest {

    @Test
    public void functionsReturnWhatTheirNamesSay() {
        assertEquals(9f, TextUtilsKt.lerp(3f, 1f, 2f, 5f), 0f);
        // A null argument is appended as the text "null", so the result reads x, null, b.
        assertEquals("xnullb", TextUtilsKt.appendTwoStrings(new StringBuilder("x"), null, "b"));
        assertEquals("a1b", TextUtilsKt.buildInt("a", 1, "b").toString());
        assertEquals("abc", TextUtilsKt.buildTriple("a", "b", "c").toString());
        assertEquals("null4", TextUtilsKt.concatInt(null, 4));
        // The argument does not become the element: the int ref holds 0 and the object ref holds
        // null, whatever value is passed.
        assertEquals(0, TextUtilsKt.newIntRef(7).element);
        assertEquals(null, TextUtilsKt.newObjectRef(7).element);

        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        // The expected text is built from the view's and the context's own toString, so the check
        // does not depend on what those strings contain.
        String expected = "list: " + view + ", adapter:null, layout:null, context:" + view.getContext();
        assertEquals(expected, TextUtilsKt.appendViewText(view, new StringBuilder("list:")));
    }
}
