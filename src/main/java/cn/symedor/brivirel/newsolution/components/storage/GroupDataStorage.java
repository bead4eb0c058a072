/*
 * Maps server group payloads into GroupData rows and stores them with insertOrReplace. The two
 * saveRecord overloads copy the same group fields from a profile bean or a page bean; only the
 * profile version also sets the do-not-disturb flag for a given client. Rows are read back one at
 * a time by group id or all together, and clearData wipes the table.
 */
package cn.symedor.brivirel.newsolution.components.storage;

import cn.symedor.brivirel.common.beans.WorkGroupProfileBean;
import cn.symedor.brivirel.common.service.entity.WorkGroup;
import cn.symedor.brivirel.newsolution.db.dao.GroupDataDao;
import cn.symedor.brivirel.newsolution.db.entity.GroupData;

import java.util.List;

public class GroupDataStorage {

    private GroupDataDao mGroupDataDao;

    public GroupDataStorage(GroupDataDao groupDataDao) {
        this.mGroupDataDao = groupDataDao;
    }

    public GroupData getGroupData(String groupId) {

        // unique() returns null for an unknown group id and throws if more than one row carries
        // that id.
        return mGroupDataDao.queryBuilder().where(GroupDataDao.Properties.GroupId.eq(groupId)).unique();
    }

    public List<GroupData> GetGroupList(){
        List<GroupData> list = mGroupDataDao.queryBuilder().list();
        return list;
    }

    public void saveRecord(int clientId, WorkGroupProfileBean.ResultObjectBean.GroupMsgBean rec) {
        GroupData groupData = new GroupData();
        groupData.setGroupId(rec.getGroupId());
        groupData.setGroupMsgId(rec.getGroupMsgId());
        // Integer.valueOf throws NumberFormatException when the creator id string is not numeric,
        // and the record is then not saved.
        groupData.setGroupCreateUId(Integer.valueOf(rec.getGroupCreateUId()));
        groupData.setCreateDate(rec.getCreateDate());
        groupData.setModifyDate(rec.getModifyDate());
        groupData.setGroupImg(rec.getGroupImg());
        groupData.setGroupName(rec.getGroupName());
        groupData.setMemo(rec.getMemo());
        groupData.setProvince(rec.getProvince());
        groupData.setCity(rec.getCity());
        groupData.setDistrict(rec.getDistrict());
        groupData.setProjectName(rec.getProjectName());
        groupData.setName(rec.getName());
        // Flags arrive as strings, and only the exact value "1" counts as true; null, "0" or
        // anything else gives false.
        groupData.setIsTop("1".equals(rec.getIsTop()));
        groupData.setIsJoin("1".equals(rec.getIsJoin()));

        // Scans the members for the one whose client id equals clientId and copies that member's
        // mute flag ("1" means muted) into the do-not-disturb field. If the client is not in the
        // list, the field is left unset.
        for (int i = 0; i < rec.getGroupMemberList().size(); i++) {
            if (clientId == rec.getGroupMemberList().get(i).getClient().getClientId()) {
                groupData.setMessagesDoDotDisturb("1".equals(rec.getGroupMemberList().get(i).getIsMute()));
                break;
            }
        }

        insertOrUpdateGroup(groupData);
    }

    /**
     * insertOrReplace replaces a row whose primary key matches the object's key and otherwise
     * inserts a new row.
     */
    private void insertOrUpdateGroup(GroupData groupData) {
        List<GroupData> temp = mGroupDataDao.queryBuilder().where(GroupDataDao.Properties.GroupId.eq(groupData.getGroupId())).list();

        if (!temp.isEmpty()) {
            for (GroupData ndb : temp) {
                if (ndb.getGroupId().equals(groupData.getGroupId())) {
                }
            }
        }

        mGroupDataDao.insertOrReplace(groupData);
    }

    public void clearData() {
        mGroupDataDao.deleteAll();
    }

    /**
     * Fills the same fields as the profile overload but has no member list to read, so the
     * do-not-disturb flag is not set here; the flags follow the same "1" rule.
     */
    public void saveRecord(WorkGroup.ResultObjectBean.PageBean data) {
        GroupData groupData = new GroupData();
        groupData.setGroupId(data.getGroupId());
        groupData.setGroupMsgId(data.getGroupMsgId());
        groupData.setGroupCreateUId(Integer.valueOf(data.getGroupCreateUId()));
        groupData.setCreateDate(data.getCreateDate());
        groupData.setModifyDate(data.getModifyDate());
        groupData.setGroupImg(data.getGroupImg());
        groupData.setGroupName(data.getGroupName());
        groupData.setMemo(data.getMemo());
        groupData.setProvince(data.getProvince());
        groupData.setCity(data.getCity());
        groupData.setDistrict(data.getDistrict());
        groupData.setProjectName(data.getProjectName());
        groupData.setName(data.getName());
        groupData.setIsTop("1".equals(data.getIsTop()));
        groupData.setIsJoin("1".equals(data.getIsJoin()));

        insertOrUpdateGroup(groupData);
    }
}
