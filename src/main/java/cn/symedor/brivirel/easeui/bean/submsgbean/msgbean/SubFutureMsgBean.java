/*
 * Carries a rich card message on top of SubMsgBaseBean. The card has an optional top line, header
 * and footer rows of text, a body of image rows, a whole-card jump target, a button layout with
 * its buttons, a jump parameter map, a list of card handles, and delivery details for messages
 * that must arrive. Rows, buttons and delivery details live in non-static inner classes, so each
 * one is created from an existing bean, as in bean.new XZFutureBtnModel(). The image row model
 * turns its size codes into a text size and into pixel sizes using display density; the text row
 * model computes only a text size. The outer bean and all four inner models implement
 * Serializable.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.symedor.brivirel.UnionApplication;

import com.welvotor.mmlib.xzenum.XZ_FUTURE_MSG_ITEM_SIZE;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * The getters return the stored lists and map themselves, not copies, so a caller that changes a
 * returned collection changes this bean.
 */
public class SubFutureMsgBean extends SubMsgBaseBean implements Serializable {

    //非持久型
    //pm用
    private String pmModuleType;

    public String getPmModuleType() {
        return pmModuleType;
    }

    public void setPmModuleType(String pmModuleType) {
        this.pmModuleType = pmModuleType;
    }

//---------------------------------------------------------------------------------

    //持久型
    private String topLine;
    /**
     * header and footer share the text row model, while body uses the image row model. Any of the
     * three stays null until set, so readers must check for null before iterating.
     */
    private ArrayList<XZFutureDetailModel> header;
    private ArrayList<XZFutureImgModel> body;
    private ArrayList<XZFutureDetailModel> footer;
    /**
     * jumpType is a primitive int, so it reads 0 when it was never set.
     */
    private int jumpType;     //1.无跳转动作 2.浏览器 3.native跳转
    private XZFutureBtnModel wholeJump;//没有跳转的时候将jumpType设置为0就行，才会进行界面的整体跳转
    private int btnLayout;//1左右2上下
    private ArrayList<XZFutureBtnModel> btnList;//按钮列表
    /**
     * jumpParam is a raw Map with no key or value types, so its entries come back as Object and
     * the reader has to cast them.
     */
    private Map jumpParam;

    //通知到的所有人，即对已阅读/未阅读停留详情兼容按钮进行跳转的处理动作 每个数组的时间戳，以进群文化换行截取
    private ArrayList<String> cardHandleList;

    //消息必达使用
    private XZMustArriveInfoModel mustArriveInfo;


    public String getTopLine() {
        return topLine;
    }

    public void setTopLine(String topLine) {
        this.topLine = topLine;
    }

    public ArrayList<XZFutureDetailModel> getHeader() {
        return header;
    }

    public void setHeader(ArrayList<XZFutureDetailModel> header) {
        this.header = header;
    }

    public ArrayList<XZFutureImgModel> getBody() {
        return body;
    }

    public void setBody(ArrayList<XZFutureImgModel> body) {
        this.body = body;
    }

    public ArrayList<XZFutureDetailModel> getFooter() {
        return footer;
    }

    public void setFooter(ArrayList<XZFutureDetailModel> footer) {
        this.footer = footer;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public XZFutureBtnModel getWholeJump() {
        return wholeJump;
    }

    public void setWholeJump(XZFutureBtnModel wholeJump) {
        this.wholeJump = wholeJump;
    }

    /**
     * The setter does no range check, so any int is stored as given, including codes other than
     * the two named in the field's comment.
     */
    public int getBtnLayout() {
        return btnLayout;
    }

    public void setBtnLayout(int btnLayout) {
        this.btnLayout = btnLayout;
    }

    public ArrayList<XZFutureBtnModel> getBtnList() {
        return btnList;
    }

    public void setBtnList(ArrayList<XZFutureBtnModel> btnList) {
        this.btnList = btnList;
    }

    public Map getJumpParam() {
        return jumpParam;
    }

    public void setJumpParam(Map jumpParam) {
        this.jumpParam = jumpParam;
    }

    public ArrayList<String> getCardHandleList() {
        return cardHandleList;
    }

    public void setCardHandleList(ArrayList<String> cardHandleList) {
        this.cardHandleList = cardHandleList;
    }

    public XZMustArriveInfoModel getMustArriveInfo() {
        return mustArriveInfo;
    }

    public void setMustArriveInfo(XZMustArriveInfoModel mustArriveInfo) {
        this.mustArriveInfo = mustArriveInfo;
    }

    /**
     * The non-static inner class needs an outer SubFutureMsgBean instance to be created. Both this
     * class and the outer class are Serializable.
     */
    public class XZMustArriveInfoModel implements Serializable {

        /**
         * title : 必达消息标题
         * content :
         * image :
         * detail : 自定义回执详情
         * send2ClientList : []
         */

        private String title;
        private String content;
        private String image;
        private String detail;
        private ArrayList<String> send2ClientList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public ArrayList<String> getSend2ClientList() {
            return send2ClientList;
        }

        public void setSend2ClientList(ArrayList<String> send2ClientList) {
            this.send2ClientList = send2ClientList;
        }
    }


    /**
     * Non-static inner class, so it has the same instance limits as the other
     * nested models. Its flag ints default to 0 when absent.
     */
    public class XZFutureImgModel implements Serializable {
        //图片地址,投票是一个标志位 不显示图片
        private String imgUrl;
        //与图片对应的说明文字
        private String imageWord;
        //文字颜色
        private String wordColor;
        //字号，对应 XZ_FUTURE_MSG_ITEM_SIZE
        private int wordSize;
        //图片横向位置 1左2中3右
        private int imagePosition;
        //0非加粗 1加粗
        private int hasWhite;
        //0非部分 1部分
        private int imagePartType;
        //图片大小   0是小  1是中  2是大  3是超出
        private XZ_FUTURE_MSG_ITEM_SIZE imageSize;
        //文本行数限制，默认1行 scope 1～4
        private int lineLimit;
        //下划线类型  0不限制行数  1首行出线 2末行出线
        private int hasPartLine;

        /**
         * Converts the wordSize code through XZ_FUTURE_MSG_ITEM_SIZE.valueOf(int) and switches on
         * the result. XS gives 13, MIDDLE 15, BIG 16 and OVERSIZE 17, and any constant not listed
         * keeps the starting 14; a code that converts to BIG, for example, returns 16. The number
         * is returned as is, with no density scaling. If valueOf ever returned null, the switch
         * would throw NullPointerException, because Java cannot switch on a null enum.
         */
        public int fetchWordSize() {
            int wp = 14;
            switch (XZ_FUTURE_MSG_ITEM_SIZE.valueOf(this.wordSize)) {
                case XS:
                    wp = 13;
                    break;
                case MIDDLE:
                    wp = 15;
                    break;
                case BIG:
                    wp = 16;
                    break;
                case OVERSIZE:
                    wp = 17;
                    break;
                default:
                    break;
            }
            return wp;

        }

        /**
         * Picks a base size from imageSize, then scales it to pixels through
         * getImageWidthOrHeight. XS gives 45, MIDDLE 50 and BIG 55, and any constant not listed,
         * such as OVERSIZE, keeps 45. imageSize must be set first, because it starts null and a
         * switch on a null enum throws NullPointerException.
         */
        public int fetchImageWidth() {
            int wPt = 45;
            switch (this.getImageSize()) {
                case XS:
                    wPt = 45;
                    break;
                case MIDDLE:
                    wPt = 50;
                    break;
                case BIG:
                    wPt = 55;
                    break;
                default:
                    break;
            }
            return this.getImageWidthOrHeight(wPt);
        }

        /**
         * Uses the same table as fetchImageWidth, so for every imageSize the width and height come
         * out equal. If the table is changed in one method but not the other, the two results will
         * differ.
         */
        public int fetchImageHeight() {
            int wPt = 45;
            switch (this.getImageSize()) {
                case XS:
                    wPt = 45;
                    break;
                case MIDDLE:
                    wPt = 50;
                    break;
                case BIG:
                    wPt = 55;
                    break;
                default:
                    break;
            }
            return this.getImageWidthOrHeight(wPt);
        }

        /**
         * Turns a size in density-independent points into pixels. It reads the default display's
         * metrics through the application context's window service and multiplies pt by the
         * density, then truncates toward zero. With density 2.75 and pt 45, the product 123.75
         * becomes 123; with density 2.0 and pt 50 the result is exactly 100. A new DisplayMetrics
         * is filled on every call, so a change of display is picked up on the next call.
         */
        private int getImageWidthOrHeight(int pt) {
            WindowManager wm = (WindowManager) UnionApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            return (int) (dm.density * pt);
        }


        public int getImagePartType() {
            return imagePartType;
        }

        public void setImagePartType(int imagePartType) {
            this.imagePartType = imagePartType;
        }

        public int getHasWhite() {
            return hasWhite;
        }

        public void setHasWhite(int hasWhite) {
            this.hasWhite = hasWhite;
        }

        public int getImagePosition() {
            return imagePosition;
        }

        public void setImagePosition(int imagePosition) {
            this.imagePosition = imagePosition;
        }

        public XZ_FUTURE_MSG_ITEM_SIZE getImageSize() {
            return imageSize;
        }

        public void setImageSize(XZ_FUTURE_MSG_ITEM_SIZE imageSize) {
            this.imageSize = imageSize;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImageWord() {
            return imageWord;
        }

        public void setImageWord(String imageWord) {
            this.imageWord = imageWord;
        }


        public String getWordColor() {
            return wordColor;
        }

        public void setWordColor(String wordColor) {
            this.wordColor = wordColor;
        }

        /**
         * Returns the raw size code; fetchWordSize is what turns this code into a text size.
         */
        public int getWordSize() {
            return wordSize;
        }

        public void setWordSize(int wordSize) {
            this.wordSize = wordSize;
        }

        public int getLineLimit() {
            return lineLimit;
        }

        public void setLineLimit(int lineLimit) {
            this.lineLimit = lineLimit;
        }

        public int getHasPartLine() {
            return hasPartLine;
        }

        public void setHasPartLine(int hasPartLine) {
            this.hasPartLine = hasPartLine;
        }
    }


    /**
     * Text row model used by header and footer. wordSize is private, but detailText, wordColor,
     * lineLimit and hasPartLine have no access modifier, so code in the same package can read and
     * write them directly without the setters. As a non-static inner class it needs an enclosing
     * SubFutureMsgBean to be created, and Java serialization writes that enclosing bean along with
     * it.
     */
    public class XZFutureDetailModel implements Serializable {
        //    消息文字
        String detailText;
        //字体颜色
        String wordColor;
        //字号，对应 XZ_FUTURE_MSG_ITEM_SIZE
        private int wordSize;
        //文本行数限制，默认1行 scope 1~4
        int lineLimit;
        //下划线类型  0不限制行数  1首行出线 2末行出底线
        int hasPartLine;

        /**
         * Uses the same code-to-size table as the image row's fetchWordSize: XS 13, MIDDLE 15, BIG
         * 16, OVERSIZE 17, and 14 for anything else. The two copies must be changed together to
         * keep text rows and image captions the same size.
         */
        public int fetchWordSize() {
            int wp = 14;
            switch (XZ_FUTURE_MSG_ITEM_SIZE.valueOf(this.wordSize)) {
                case XS:
                    wp = 13;
                    break;
                case MIDDLE:
                    wp = 15;
                    break;
                case BIG:
                    wp = 16;
                    break;
                case OVERSIZE:
                    wp = 17;
                    break;
                default:
                    break;
            }
            return wp;

        }

        public String getDetailText() {
            return detailText;
        }

        public void setDetailText(String detailText) {
            this.detailText = detailText;
        }


        public String getWordColor() {
            return wordColor;
        }

        public void setWordColor(String wordColor) {
            this.wordColor = wordColor;
        }

        public int getWordSize() {
            return wordSize;
        }

        public void setWordSize(int wordSize) {
            this.wordSize = wordSize;
        }

        /**
         * The value is not checked against the 1 to 4 scope when it is set, and a limit that was
         * never set reads 0.
         */
        public int getLineLimit() {
            return lineLimit;
        }

        public void setLineLimit(int lineLimit) {
            this.lineLimit = lineLimit;
        }

        public int getHasPartLine() {
            return hasPartLine;
        }

        public void setHasPartLine(int hasPartLine) {
            this.hasPartLine = hasPartLine;
        }
    }

    /**
     * Button model used both for the btnList entries and for the single wholeJump target. Like the
     * other inner models it is non-static, so it is created as bean.new XZFutureBtnModel() and
     * serializing it also writes its enclosing bean. All of its int fields read 0 until they are
     * set.
     */
    public class XZFutureBtnModel implements Serializable {

        private int btnPosition; //0是左侧按钮，1是右侧按钮
        private String btnWord;//按钮中的说明文字
        private String btnWordColor; //文字颜色
        //跳转native类型，跳转的h5地址
        private int jumpDetailType;
        private String jumpUrl;
        private int jumpCheck;//0展开文字 1跳转

        public int getBtnPosition() {
            return btnPosition;
        }

        public void setBtnPosition(int btnPosition) {
            this.btnPosition = btnPosition;
        }

        public String getBtnWord() {
            return btnWord;
        }

        public void setBtnWord(String btnWord) {
            this.btnWord = btnWord;
        }

        public String getBtnWordColor() {
            return btnWordColor;
        }

        public void setBtnWordColor(String btnWordColor) {
            this.btnWordColor = btnWordColor;
        }

        public int getJumpDetailType() {
            return jumpDetailType;
        }

        public void setJumpDetailType(int jumpDetailType) {
            this.jumpDetailType = jumpDetailType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public int getJumpCheck() {
            return jumpCheck;
        }

        public void setJumpCheck(int jumpCheck) {
            this.jumpCheck = jumpCheck;
        }
    }
}
