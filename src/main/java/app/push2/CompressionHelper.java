/*
 * Decompresses a packet's payload with Compression.Codec. If decompression throws, it logs the
 * error and returns the input bytes unchanged. Logging of the before and after sizes is turned on
 * by the "BCompressed" log tag at debug level.
 */
package app.push2;

import android.util.Log;

import logging.PushLogger;

public class CompressionHelper {
    /**
     * Read once at class load.
     */
    private static final boolean logEnabled = Log.isLoggable("BCompressed", Log.DEBUG);

    public static byte[] decompress(com.xiaomi.push.Packet packet, byte[] data) {
        try {
            byte[] decompressed = Compression.Codec.decompress(data);
            if (logEnabled) {
                PushLogger.logWithTag("BCompressed", "decompress " + data.length + " to " + decompressed.length + " for " + packet);
                // Direction 1 only adds a log line. The decompressed bytes are still returned.
                if (packet.direction == 1) {
                    PushLogger.logWithTag("BCompressed", "decompress not support upStream");
                }
            }
            return decompressed;
        } catch (Exception e) {
            PushLogger.logWithTag("BCompressed", "decompress error " + e);
            // On failure the caller gets back the bytes exactly as they were passed in.
            return data;
        }
    }
}
