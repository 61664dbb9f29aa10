/*
 * Utility holder for zlib decompression of push payloads. Codec.decompress inflates the whole
 * input into a growing buffer in 1 KB chunks and rejects input that ends early.
 */
package app.push2;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Compression of push payloads (zlib).
 */
public final class Compression {

    private Compression() {
    }

    public static final class Codec {

        private Codec() {
        }

        public static byte[] decompress(byte[] data) throws DataFormatException {
            Inflater inflater = new Inflater();
            inflater.setInput(data);
            // The starting capacity is twice the input length; the stream grows beyond that if
            // needed.
            ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
            byte[] buffer = new byte[1024];
            try {
                while (!inflater.finished()) {
                    int count = inflater.inflate(buffer);
                    // A pass that produces nothing while the inflater still wants input or a
                    // dictionary means the data was cut short. Without this check, the loop would
                    // spin forever on such input.
                    if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                        throw new DataFormatException("truncated compressed data");
                    }
                    out.write(buffer, 0, count);
                }
            } finally {
                // end releases the inflater's native memory, even when an exception is thrown.
                inflater.end();
            }
            return out.toByteArray();
        }
    }
}
