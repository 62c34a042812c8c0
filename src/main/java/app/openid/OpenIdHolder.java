/*
 * Keeps one ServiceHolder, created at class initialization and shared through a static field.
 */
package app.openid;

import app.service.ServiceHolder;

public abstract class OpenIdHolder {
    public static final ServiceHolder instance = new ServiceHolder();
}
