package cn.symedor.brivirel.easeui.bean.messagecontent;

import lombok.Data;

/**
 * A barometer report as the chat row shows it.
 */
@Data
public class BarometerMessage {
    private String clientID;
    private String content;
    private String temperature;
    private int weatherType;
}
