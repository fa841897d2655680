// Stand-in for the vivo union SDK (billing and sign-in), which no registry serves: only the members this project calls.
package com.vivo.unionsdk.open;

import java.util.Map;
import java.util.TreeMap;

public class VivoQueryOrderInfo {
    final Map<String, String> params = new TreeMap<>();

    @Override
    public String toString() {
        return params.toString();
    }

    public static class Builder {
        private final VivoQueryOrderInfo info = new VivoQueryOrderInfo();

        public Builder(String signature) {
            put("signature", signature);
        }

        private Builder put(String key, String value) {
            info.params.put(key, value);
            return this;
        }

        public Builder appId(String v) { return put("appId", v); }
        public Builder cpId(String v) { return put("cpId", v); }
        public Builder cpOrderNumber(String v) { return put("cpOrderNumber", v); }
        public Builder orderNumber(String v) { return put("orderNumber", v); }
        public Builder orderAmount(String v) { return put("orderAmount", v); }

        public VivoQueryOrderInfo build() {
            return info;
        }
    }
}
