package config;

/**
 * The stream settings of the client page. There is one set, shared by every page.
 */
public enum RtcConfig {
    INSTANCE
}
