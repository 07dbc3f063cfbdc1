/*
 * Wraps one error message string, readable directly or through getMessage.
 */
package com.kaltura.playersdk.types;

public class KPError {

    public String message;

    public KPError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
