/*
 * Two nested enums attach int codes to group application statuses and to admin permission types,
 * and each can turn a code back into its constant. Each enum fills a static HashMap from code to
 * constant during class initialization, and its valueOf(int) then reads that map.
 */
package cn.symedor.brivirel.newsolution.ui.messageapply.manage;

import java.util.HashMap;
import java.util.Map;

public class MessageApplyEnum {
    public enum GROUP_APPLY_STATUS {

        XZ_APPLY_MESSAGE_PENDING(0),// 申请加入待处理
        XZ_APPLY_MESSAGE_AGREE(1),// 申请成功
        XZ_APPLY_MESSAGE_REFUSE(2);// 拒绝

        /**
         * The map must be declared before the static block below: static initializers run in
         * textual order, so the block would otherwise fill a null map and throw.
         */
        private static Map map = new HashMap<>();
        private int value;

        GROUP_APPLY_STATUS(int value) {
            this.value = value;
        }

        static {
            for (GROUP_APPLY_STATUS pageType : GROUP_APPLY_STATUS.values()) {
                map.put(pageType.value, pageType);
            }
        }

        public static GROUP_APPLY_STATUS valueOf(int param) {
            // For example, valueOf(1) gives XZ_APPLY_MESSAGE_AGREE, while a code with no constant,
            // such as 3, gives null.
            return (GROUP_APPLY_STATUS) map.get(param);
        }

        public int getValue() {
            return value;
        }
    }

    public enum APPLY_ADMIN_TYPE {

        XZ_GROUP_NEW_PERMISSION_PROGRESS(1),// 进度管理
        XZ_GROUP_NEW_PERMISSION_DEVICE(4),// 设备录入
        XZ_GROUP_NEW_PERMISSION_PLAN(5),// 计划管理
        XZ_GROUP_NEW_PERMISSION_MCLOUND(6),// 图档管理
        XZ_GROUP_NEW_PERMISSION_SIGNIN(7),// 考勤管理
        XZ_GROUP_NEW_PERMISSION_LOG(8),// 日志管理

        /**
         * Codes jump from 8 to 100, and 2 and 3 are also unused, so valueOf(2) or valueOf(50)
         * returns null.
         */
        XZ_GROUP_NEW_PERMISSION_QUALITY(100),// 质量管理
        XZ_GROUP_NEW_PERMISSION_SAFE(101),// 安全管理
        XZ_GROUP_NEW_PERMISSION_APPLY(102);// 发起申请

        private static Map map = new HashMap<>();
        private int value;

        APPLY_ADMIN_TYPE(int value) {
            this.value = value;
        }

        static {
            for (APPLY_ADMIN_TYPE pageType : APPLY_ADMIN_TYPE.values()) {
                map.put(pageType.value, pageType);
            }
        }

        public static APPLY_ADMIN_TYPE valueOf(int param) {
            return (APPLY_ADMIN_TYPE) map.get(param);
        }

        public int getValue() {
            return value;
        }
    }
}
