// Stand-in for a model of the Alipay security SDK (com.alipay.tscenter), which no registry
// serves: the device report the app fills in.
package com.alipay.tscenter.biz.rpc.report.general.model;

import java.util.Map;

public class DataReportRequest {
    public String os;
    public String rpcVersion;
    public String bizType;
    public Map<String, String> bizData;
    public Map<String, String> deviceData;
}
