package cn.symedor.brivirel.easeui.bean.messagecontent;

import lombok.Data;

/**
 * A group announcement as the chat row shows it.
 */
@Data
public class AnnouncementMessage {
    private String groupID;
    private String content;
    private String img;
}
