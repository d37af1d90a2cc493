// Stand-in for the push SDK's alias-bind result (com.getui:gtsdk is not served); action 10010.
package com.igexin.sdk.message;

public class BindAliasCmdMessage extends GTCmdMessage {
    private final String sn;
    private final int code;

    public BindAliasCmdMessage(String sn, int code) {
        super(10010);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    public int getCode() {
        return code;
    }
}
