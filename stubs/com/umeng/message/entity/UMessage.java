// Stand-in for the Umeng Push SDK's com.umeng.message.entity.UMessage: one push message as the handlers receive it.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public String title;
    public String text;
    public String ticker;
    public String custom;
    public int builder_id;
    public Map<String, String> extra = new HashMap<>();

    @Override
    public String toString() {
        return "UMessage{title=" + title + ", text=" + text + ", ticker=" + ticker + ", custom=" + custom
                + ", builder_id=" + builder_id + ", extra=" + extra + "}";
    }
}
