package cn.symedor.brivirel.newsolution.ui.signature;

import org.junit.Test;

import java.nio.charset.Charset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

/**
 * The stored signature file is DES-encrypted with the key the backend gives; only that key
 * decodes it.
 */
public class DesUtilsTest {

    @Test
    public void signatureDecodesWithItsKeyOnly() throws Exception {
        byte[] png = "PNG-bytes-of-a-signature".getBytes(Charset.forName("UTF-8"));
        byte[] stored = DesUtils.encode(png, "k3y4sign");
        assertNotEquals(new String(png, "UTF-8"), new String(stored, "ISO-8859-1"));
        assertArrayEquals(png, DesUtils.decode(stored, "k3y4sign"));
        try {
            byte[] wrong = DesUtils.decode(stored, "otherkey");
            assertNotEquals(new String(png, "UTF-8"), new String(wrong, "UTF-8"));
        } catch (Exception expected) {
            // a wrong key usually breaks the padding
        }
        try {
            DesUtils.decode(stored, "short");
            fail("a key under 8 bytes is refused");
        } catch (Exception expected) {
        }
    }
}
