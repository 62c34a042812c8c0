/*
 * Passes a response through an RxJava map step, and walks its product tree only when the key is
 * "maxconnect". With a non-zero type it reads the input as a list of HardwareDeviceProduct and
 * visits each product, its RechargeList entries and their RechargeInfo entries. With type 0 it
 * reads the input as an UpgradeBean reply and visits each DeviceModuleBean in packageX. Each
 * visited item has its mark_text set from its own getter, and the same object is returned.
 */
package app.network;

import com.zalverio.telribex.bean.DeviceModuleBean;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.RechargeInfo;
import com.zalverio.telribex.bean.RechargeList;
import com.zalverio.telribex.bean.UpgradeBean;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

public final class MarkTextMapper implements Function {
    /**
     * Picks the expected response shape; RequestFactory.guestAction passes 1.
     */
    public final int type;
    /**
     * Compared with "maxconnect"; guestAction passes its action here, so any other action skips
     * the walk.
     */
    public final String key;

    public MarkTextMapper(String key, int type) {
        this.type = type;
        this.key = key;
    }

    @Override
    public final Object apply(Object data) {
        if (this.type != 0) {
            String key = this.key;
            NetResponse<List<HardwareDeviceProduct>> netResponse = (NetResponse<List<HardwareDeviceProduct>>) data;
            // A null response, null data or null entry is skipped at each level rather than
            // failing.
            if ("maxconnect".equals(key) && netResponse != null && netResponse.getData() != null) {
                for (HardwareDeviceProduct product : netResponse.getData()) {
                    if (product != null) {
                        product.setMark_text(product.getMark_text());
                        if (product.getList() != null) {
                            for (RechargeList rechargeList : product.getList()) {
                                if (rechargeList != null) {
                                    rechargeList.setMark_text(rechargeList.getMark_text());
                                    if (rechargeList.getList() != null) {
                                        for (RechargeInfo rechargeInfo : rechargeList.getList()) {
                                            if (rechargeInfo != null) {
                                                rechargeInfo.setMark_text(rechargeInfo.getMark_text());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            String key = this.key;
            NetResponse<UpgradeBean> upgradeResponse = (NetResponse<UpgradeBean>) data;
            if ("maxconnect".equals(key) && upgradeResponse != null && upgradeResponse.getData() != null && upgradeResponse.getData().getPackageX() != null) {
                for (DeviceModuleBean deviceModuleBean : upgradeResponse.getData().getPackageX()) {
                    if (deviceModuleBean != null) {
                        deviceModuleBean.setMark_text(deviceModuleBean.getMark_text());
                    }
                }
            }
        }
        // The input comes back as the same object whether or not it was walked, so the map step
        // does not change the stream's values.
        return data;
    }
}
