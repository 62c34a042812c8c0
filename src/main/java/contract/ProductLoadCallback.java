package contract;

import app.base.ServiceCallbacks;

import java.util.List;

/**
 * Takes the supported-app lists StatusPresenter loads, one request per product position.
 */
public interface ProductLoadCallback extends ServiceCallbacks {
    void setSupportApps(List apps, int position);
}
