package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

import java.util.ArrayList;

// 按md5查询文件是否已在云端
public class McloudIsFileExistRepBean {
    private ArrayList<ExitsFileBean> exitsFileList;
    private ArrayList<String> notExitsList;

    public ArrayList<ExitsFileBean> getExitsFileList() {
        return exitsFileList;
    }

    public ArrayList<String> getNotExitsList() {
        return notExitsList;
    }

    public static class ExitsFileBean {
        private String fsMetaID;
        private String realPath;

        public String getFsMetaID() {
            return fsMetaID;
        }

        public String getRealPath() {
            return realPath;
        }
    }
}
