/*
 * Parses the pay result text once, in the constructor. Only resultStatus and result are kept, and
 * other keys such as memo are dropped.
 */
package com.selrono.app.dating.network.model;

/**
 * Alipay's raw result text, "resultStatus={..};result={..};memo={..}", split into its parts.
 * resultStatus 9000 = paid, 8000 = pending.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String raw) {
        // A null input leaves both fields null.
        if (raw == null) {
            return;
        }
        for (String part : raw.split(";")) {
            int eq = part.indexOf('=');
            // A part with no '=' is skipped.
            if (eq < 0) {
                continue;
            }
            String key = part.substring(0, eq).trim();
            String value = part.substring(eq + 1).trim();
            // Strips one pair of braces. "resultStatus={9000}" splits at the first '=' into the
            // key resultStatus and the value 9000.
            if (value.startsWith("{") && value.endsWith("}")) {
                value = value.substring(1, value.length() - 1);
            }
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
