package cn.symedor.brivirel.easeui.ui;

import java.io.Serializable;
import lombok.Data;

/**
 * A picture handed to the big picture screen: its local file, its url and the secret its url needs.
 */
@Data
public class PhotoInfo implements Serializable {
    private String localPath;
    private String remoteURL;
    private String secret;
}
