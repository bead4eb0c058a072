package cn.symedor.brivirel.easeui.bean.submsgbean.fileassistantmsgbean;

import java.io.Serializable;
import lombok.Data;

/**
 * A location kept in the file assistant, with the picture of its map.
 */
@Data
public class FileAssistantLocationMsg implements Serializable {
    private String locationStr;
    private String subLocationStr;
    private double latitude;
    private double longitude;
    private String imgURL;

    public static final class Builder {
        private String locationStr;
        private String subLocationStr;
        private double latitude;
        private double longitude;
        private String imgURL;

        public Builder withLocationStr(String locationStr) {
            this.locationStr = locationStr;
            return this;
        }

        public Builder withSubLocationStr(String subLocationStr) {
            this.subLocationStr = subLocationStr;
            return this;
        }

        public Builder withLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder withLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder withImgURL(String imgURL) {
            this.imgURL = imgURL;
            return this;
        }

        public FileAssistantLocationMsg build() {
            FileAssistantLocationMsg fileAssistantLocationMsg = new FileAssistantLocationMsg();
            fileAssistantLocationMsg.locationStr = locationStr;
            fileAssistantLocationMsg.subLocationStr = subLocationStr;
            fileAssistantLocationMsg.latitude = latitude;
            fileAssistantLocationMsg.longitude = longitude;
            fileAssistantLocationMsg.imgURL = imgURL;
            return fileAssistantLocationMsg;
        }
    }
}
