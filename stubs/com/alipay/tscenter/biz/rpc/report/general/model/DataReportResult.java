// Stand-in for a model of the Alipay security SDK (com.alipay.tscenter), which no registry
// serves: the answer to a device report.
package com.alipay.tscenter.biz.rpc.report.general.model;

import java.util.Map;

public class DataReportResult {
    public boolean success;
    public String resultCode;
    public Map<String, String> resultData;
}
