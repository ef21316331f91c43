/*
 * Decides whether an event falls into the sampled group. Any of three environment signals forces
 * inclusion; otherwise a random draw against a percentage rate decides.
 */
package com.pribefen.ads.uw.common.util;

import com.pribefen.ads.uw.config.utils.DeviceUtil;
import com.pribefen.ads.uw.progurad.EnvironmentDetector;

import java.util.Random;

public class TypeUtil {

    public static TypeBean getType(double seedRate) {
        // all three checks are always evaluated
        boolean developmentSettingsEnabled = EnvironmentDetector.isDevelopmentSettingsEnabled(DeviceUtil.getContext());
        boolean systemProxy = EnvironmentDetector.hasSystemProxy(DeviceUtil.getContext());
        boolean vpnTransport = EnvironmentDetector.hasVpnTransport(DeviceUtil.getContext());
        // Developer settings, a system proxy or a VPN each force type 1 with value "developer",
        // whatever the rate.
        if(developmentSettingsEnabled || systemProxy || vpnTransport)
            return new TypeBean(1, "developer");

        double random = 0;
        // A rate at or below 0, or at or above 100, skips the draw and yields type 1; for example,
        // rate 100 gives "0.0_100.0". With rate 30, a draw of 42.7 gives type 0, while a draw of
        // 12.1 gives type 1 with value "12.1_30.0".
        if (seedRate > 0 && seedRate < 100) {
            random = new Random().nextDouble() * 100;

            if (random >= seedRate) {
                return new TypeBean(0, "");
            }
        }
        return new TypeBean(1, random + "_" + seedRate);
    }

    public static class TypeBean {
        /**
         * 全埋点-不能采样：0
         * 全埋点-能采样：1
         */
        private int type;
        private String value;

        public TypeBean(int type, String value) {
            this.type = type;
            this.value = value;
        }

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
