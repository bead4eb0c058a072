/*
 * A dialog collects the highest floor whose main construction is finished, checks it, and then
 * sends one of two project-progress requests built from building details passed into the
 * constructor. On confirm, the input must be non-empty, must parse as an integer and must not
 * exceed groundLayer. Only then is it stored in floor. The stored type then picks between an add
 * call and a clone call through the HTTP proxy, after which the dialog closes.
 */
package cn.symedor.brivirel.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.base.tools.ProxyUtils;

import com.alrilin.shinelibrary.utils.ToastUtils;

public class ProjectDialog extends Dialog implements View.OnClickListener {
    //填写内容
    private EditText mContent;
    private Context mContext;
    private TextView mConfirm;
    //0:直接添加建筑类型  1:最新一条复制，2:在某条复制
    private int type;

    /**
     * Held as given by the constructor and passed unchanged to whichever request onClick sends;
     * clientId and projectProgressId are turned into strings at the call site.
     */
    private String groupId, buildingName, groundLayer, underGroundLayer, startDate, successDate, buildingTypeName;
    private int clientId, projectProgressId;
    /**
     * Set only after the input passes validation, so getFloor returns null until a confirm
     * succeeds; callers can read it after the dialog closes.
     */
    private String floor;
    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    /**
     * Only stores its arguments; view lookups wait until onCreate, so mContent and mConfirm are
     * null before the dialog is first shown.
     */
    public ProjectDialog(Context context, int type, String groupId, int clientId, String buildingName, String groundLayer, String underGroundLayer, String startDate, String successDate, String buildingTypeName,int projectProgressId) {
        super(context, R.style.ShareDialog);
        this.mContext = context;
        this.type = type;
        this.groupId = groupId;
        this.clientId = clientId;
        this.buildingName = buildingName;
        this.groundLayer = groundLayer;
        this.underGroundLayer = underGroundLayer;
        this.startDate = startDate;
        this.successDate = successDate;
        this.buildingTypeName = buildingTypeName;
        this.projectProgressId = projectProgressId;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_project);
        mContent = findViewById(R.id.et_content);
        mConfirm = findViewById(R.id.tvConfirm);
        // Only the confirm view is given this listener, so onClick receives taps from it alone.
        mConfirm.setOnClickListener(this);


    }


    @Override
    public void onClick(View view) {
        int i1 = view.getId();
        if (i1 == R.id.change_date_time_child_llyt) {
            return;

        } else if (i1 == R.id.tvConfirm) {
            // The text is trimmed first, so input made only of spaces counts as empty and shows
            // the prompt toast.
            if (TextUtils.isEmpty(mContent.getText().toString().trim())){
                ToastUtils.showShort("请输入已完成主体施工的最高楼层");
                return;
            }
            // Both the input and groundLayer go through Integer.valueOf, so non-numeric input or a
            // non-numeric groundLayer shows a toast and keeps the dialog open.
            // Equal values pass, e.g. 12 against 12 layers.
            int enteredFloor, createdLayers;
            try {
                enteredFloor = Integer.valueOf(mContent.getText().toString().trim());
                createdLayers = Integer.valueOf(groundLayer);
            } catch (NumberFormatException e) {
                ToastUtils.showShort("请输入已完成主体施工的最高楼层");
                return;
            }
            // For example, 15 against a groundLayer of "12" is rejected and the dialog stays open,
            // while 8 passes.
            if (enteredFloor>createdLayers){
                ToastUtils.showShort("请输入楼层高度不能大于创建的层数");

                return;
            }
            // Stores the trimmed text rather than the parsed int, so input such as "08" is kept as
            // "08".
            setFloor(mContent.getText().toString().trim());
            //直接添加新类型建筑 或 直接复制最新一条  或 复制之后编辑
            if (type==0){
                ProxyUtils.getHttpProxy().addProjectProgress(mContext, groupId, clientId + "", buildingName, groundLayer, underGroundLayer, startDate, successDate, buildingTypeName);

            }else if (type==1){
                ProxyUtils.getHttpProxy().projectProgressClone(mContext, groupId,  clientId + "", buildingName, groundLayer, underGroundLayer, startDate, successDate, buildingTypeName,projectProgressId+"","1");

            }else {
                ProxyUtils.getHttpProxy().projectProgressClone(mContext, groupId, clientId + "", buildingName, groundLayer, underGroundLayer, startDate, successDate, buildingTypeName,projectProgressId+"","0");

            }


        }
        // Every validation failure returns above, so the dialog stays open for correction and
        // closes only after a request call has returned.
        dismiss();
    }

}
