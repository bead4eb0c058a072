/*
 * Gives each group message category a fixed int code. getValue returns the code, and findByValue
 * maps a code back to its constant.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg;

public enum GroupMsgType {

        /**
         * ALL carries code 0, which findByValue does not map back, so a round trip through the
         * code does not return it.
         */
        ALL(0),

        /// 分组申请
        APPLY(1),

        /// 进度（施工流水）
        PROGRESS(2),

        /// 质量
        QULITY(3),

        /// 天气
        WEATHER(4),

        /// 通知
        NOTICE(5),

        /// 备份
        BACKUP(6),

        // 签到
        SINGIN(7),
        // 系统
        SYS(8),

        //解散群
        DISOLVE(9),

        /// 施工
        CONSTRUCTION(10),

        /// 日志
        DAILYRECORD(11),

        /// 设备
        DEVICEMANAGE(12),

        ;
        /**
         * Codes are assigned explicitly, so reordering the constants does not change them, unlike
         * ordinal().
         */
        private final int value;

        GroupMsgType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Only 1 to 12 map to a constant. Every other value returns null, so callers must check
         * for null.
         */
        public static GroupMsgType findByValue(int value){
            // Cases mirror the constructor values, for example 5 gives NOTICE; a new constant also
            // needs a matching case here to be found.
            switch (value){
                case 1:
                    return APPLY;
                case 2:
                    return PROGRESS;
                case 3:
                    return QULITY;
                case 4:
                    return WEATHER;
                case 5:
                    return NOTICE;
                case 6:
                    return BACKUP;
                case 7:
                    return SINGIN;
                case 8:
                    return SYS;
                case 9:
                    return DISOLVE;
                case 10:
                    return CONSTRUCTION;
                case 11:
                    return DAILYRECORD;
                case 12:
                    return DEVICEMANAGE;
                default:
                    return null;
            }
        }
}
