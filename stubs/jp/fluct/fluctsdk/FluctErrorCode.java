/*
 * Stand-in for fluct's SDK (not served): the error handed to the listener's failure callbacks.
 */
package jp.fluct.fluctsdk;

public enum FluctErrorCode {
    NOT_READY(-1);

    private final int code;

    FluctErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
