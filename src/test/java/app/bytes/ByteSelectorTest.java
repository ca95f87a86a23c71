/*
 * Tests ByteSelector.select over the options "abcde", "abc" and "xy", whose positions are the
 * expected results. The longest option the buffer starts with wins, and -1 means no match. -2
 * means the buffer ended before a decision and is reported only when selectTruncated is set.
 */
package app.bytes;

import static org.junit.Assert.assertEquals;

import okio.Buffer;
import okio.ByteString;
import okio.Options;
import org.junit.Test;

public class ByteSelectorTest {
    private final Options options = Options.of(
            ByteString.encodeUtf8("abcde"), ByteString.encodeUtf8("abc"), ByteString.encodeUtf8("xy"));

    private int select(String text, boolean selectTruncated) {
        return ByteSelector.select(new Buffer().writeUtf8(text), options, selectTruncated);
    }

    @Test
    public void selectsTheOptionThatPrefixesTheBuffer() {
        assertEquals(0, select("abcdef", false));
        assertEquals(1, select("abcx", false));
        assertEquals(2, select("xyz", false));
        assertEquals(-1, select("q", false));
        assertEquals(-1, select("", false));
    }

    @Test
    public void reportsATruncatedBufferOnlyWhenAsked() {
        // Both "ab" and "" could still grow into an option, so they count as truncated.
        assertEquals(-2, select("ab", true));
        assertEquals(-1, select("ab", false));
        assertEquals(-2, select("", true));
        assertEquals(1, select("abcd", false)); // "abcde" cut short, "abc" matched
    }
}
