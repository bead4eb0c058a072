/*
 * Keeps the industry and company-scale reference lists in static memory, backed by a key-value
 * store under keys made of "INDUSTRY_" or "SCALE_" plus the logged-in client ID. setCompanyData
 * takes the server's lists, sorts them by basic type into the two static fields, and writes each
 * non-empty one to the store as JSON of its whole list bean. The getters and the ID-to-text
 * lookups fall back to that stored JSON whenever the static list is null or empty, then read from
 * memory. Lookups can therefore be served from the stored copy without a fresh setCompanyData
 * call.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail;

import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.CompanyDataInfoBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.CompanyDataInfoListBean;

import com.blankj.utilcode.util.StringUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.util.ArrayList;

/**
 * 基础数据（行业、公司规模）存入本地，用时提取
 */

public class BasicToolManager {

    /**
     * Shared by every caller; null or empty means not yet loaded, and the next access reloads it
     * from the store.
     */
    private static ArrayList<CompanyDataInfoBean> industryList;//行业基础Bean
    private static ArrayList<CompanyDataInfoBean> scaleList;//  //公司规模基础数据

    /**
     * Returns the dataInfo text of the industry whose basicID equals industryID, or "" when
     * nothing matches or no list is available. The loop does not stop at a match, so if two
     * entries share an ID, the later one's text is returned.
     */
    public static String getIndustryInfo(int industryID) {
        int nowLoginClientID = UserInstance.getInstance().getNowLoginClientID();
        String dataInfo = "";
        if (industryList == null || industryList.size() == 0) {
            // The stored value is JSON of a whole CompanyDataInfoListBean, so it is parsed as that
            // type and only its basicInfoList is kept.
            String industrys = XZKVStore.getInstance().get("INDUSTRY_" + String.valueOf(nowLoginClientID));
            if (!StringUtils.isEmpty(industrys)) {
                industryList = GsonUtils.parseJson(industrys, CompanyDataInfoListBean.class).getBasicInfoList();
            }
        }

        if (industryList != null && industryList.size() > 0) {
            for (CompanyDataInfoBean companyDataInfoBean : industryList) {
                if (companyDataInfoBean.getBasicID() == industryID) {
                    dataInfo = companyDataInfoBean.getDataInfo();
                }
            }
        }

        return dataInfo;
    }

    /**
     * Same lazy load as getIndustryInfo. It returns the shared static list itself, and null when
     * neither memory nor the store has data.
     */
    public static ArrayList<CompanyDataInfoBean> getIndustryList() {
        int nowLoginClientID = UserInstance.getInstance().getNowLoginClientID();
        if (industryList == null || industryList.size() == 0) {
            String industrys = XZKVStore.getInstance().get("INDUSTRY_" + String.valueOf(nowLoginClientID));
            if (!StringUtils.isEmpty(industrys)) {
                industryList = GsonUtils.parseJson(industrys, CompanyDataInfoListBean.class).getBasicInfoList();
            }
        }

        return industryList;
    }


    /**
     * Scale counterpart of getIndustryInfo, reading the "SCALE_" key; for example, scaleID 3 with
     * no entry of basicID 3 gives "".
     */
    public static String getScaleInfo(int scaleID) {
        int nowLoginClientID = UserInstance.getInstance().getNowLoginClientID();
        String scaleInfo = "";

        if (scaleList == null || scaleList.size() == 0) {
            String scales = XZKVStore.getInstance().get("SCALE_" + String.valueOf(nowLoginClientID));
            if (!StringUtils.isEmpty(scales)) {
                scaleList = GsonUtils.parseJson(scales, CompanyDataInfoListBean.class).getBasicInfoList();
            }
        }

        if (scaleList != null && scaleList.size() > 0) {
            for (CompanyDataInfoBean scaleBean : scaleList) {
                if (scaleID == scaleBean.getBasicID()) {
                    scaleInfo = scaleBean.getDataInfo();
                }
            }
        }

        return scaleInfo;
    }

    /**
     * Returns null when neither memory nor the "SCALE_" key holds data.
     */
    public static ArrayList<CompanyDataInfoBean> getScaleList() {
        int nowLoginClientID = UserInstance.getInstance().getNowLoginClientID();

        if (scaleList == null || scaleList.size() == 0) {
            String scales = XZKVStore.getInstance().get("SCALE_" + String.valueOf(nowLoginClientID));
            if (!StringUtils.isEmpty(scales)) {
                scaleList = GsonUtils.parseJson(scales, CompanyDataInfoListBean.class).getBasicInfoList();
            }
        }

        return scaleList;
    }


    /**
     * Basic type 0 fills the industry list and 1 the scale list; other types are skipped, and a
     * later bean of the same type overwrites an earlier one. The static field is replaced even by
     * a null or empty list, but the store is written only when the list has entries. An empty
     * update therefore leaves the old stored copy, which the next getter call reloads.
     */
    public static void setCompanyData(ArrayList<CompanyDataInfoListBean> companyDataList) {
        /**取出数据 存入内存*/
        if (companyDataList != null && companyDataList.size() > 0) {
            int nowLoginClientID = UserInstance.getInstance().getNowLoginClientID();
            for (CompanyDataInfoListBean bean : companyDataList) {
                switch (bean.getBasicType()) {
                    case 0://行业
                        industryList = bean.getBasicInfoList();
                        if (industryList != null && industryList.size() > 0) {
                            String industryStr = GsonUtils.toJson(bean);
                            XZKVStore.getInstance().insertOrUpdate("INDUSTRY_" + String.valueOf(nowLoginClientID), industryStr);
                        }
                        break;
                    case 1://公司规模
                        scaleList = bean.getBasicInfoList();

                        if (scaleList != null && scaleList.size() > 0) {
                            String scaleStr = GsonUtils.toJson(bean);
                            XZKVStore.getInstance().insertOrUpdate("SCALE_" + String.valueOf(nowLoginClientID), scaleStr);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }


}
