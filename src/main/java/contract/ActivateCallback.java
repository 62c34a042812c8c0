package contract;

import app.base.ServiceCallbacks;

import com.zalverio.telribex.bean.LisenceActivateInfo;
import com.zalverio.telribex.bean.LisenceInfo;

import java.util.List;

/**
 * The activation-code screens as LicensePresenter reports to them.
 */
public interface ActivateCallback extends ServiceCallbacks {
    void onLicensesInfo(List<LisenceInfo> licenses);

    void onActivatedRecords(List<LisenceActivateInfo> records);

    void onLicenseActivated(LisenceActivateInfo activateInfo);
}
