// Stand-in for a service interface of the Alipay security SDK (com.alipay.tscenter), which no
// registry serves: uploads a collected log and answers with a JSON text holding "success".
package com.alipay.tscenter.biz.rpc.deviceFp;

public interface BugTrackMessageService {
    String logCollect(String content);
}
