/*
 * Exposes one compile-time channel identifier as a public string constant.
 */
package app.common;

public class ChannelConfig {
    public static final String CHANNEL_ID = "YOUR_APP_ID";
}
