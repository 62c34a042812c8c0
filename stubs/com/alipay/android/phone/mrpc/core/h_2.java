// Stand-in for the RPC proxy factory of the Alipay security SDK
// (com.alipay.android.phone.mrpc.core), which no registry serves. The name is the vendor's
// obfuscated one, as the app's code imports it.
// This build has no Alipay gateway: every call on a proxy made here fails with an exception, so
// nothing is sent and callers take their failure path.
package com.alipay.android.phone.mrpc.core;

import android.content.Context;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class h_2 {
    public h_2(Context context) {
    }

    /** Makes a proxy of the service interface that would call the gateway in config. */
    public <T> T a(Class<T> service, aa config) {
        final String url = config == null ? null : config.gatewayUrl;
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        default:
                            return service.getName() + " proxy for " + url;
                    }
                }
                throw new IllegalStateException("no Alipay RPC gateway in this build: "
                        + service.getSimpleName() + "." + method.getName() + " to " + url);
            }
        };
        return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, handler));
    }
}
