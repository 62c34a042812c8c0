package app.device;

import app.identity.IdListener;

/**
 * One phone maker's way of reading the advertising id (OAID): whether this phone offers it, and
 * the read itself, whose result lands in {@link OaidStore#oaid}.
 */
public interface OaidProvider {
    boolean isSupported();

    void fetchOaid(IdListener listener);
}
