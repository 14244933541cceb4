/*
 * Stand-in for the loose Decoder.BASE64Decoder jar (on no reachable registry): decodes Base64 text
 * (line breaks allowed) with java.util.Base64.
 */
package Decoder;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {

    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
