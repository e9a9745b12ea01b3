// Stand-in for the Xiaomi mediation ad SDK's error.
package com.xiaomi.ad.mediation;

public class MMAdError {

    public String errorMessage;

    public MMAdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
