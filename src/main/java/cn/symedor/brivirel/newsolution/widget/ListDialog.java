/*
 * Shows a dialog with a title, an optional list and up to two buttons, configured through the
 * nested Builder. Builder setters only store values. create builds the dialog, whose constructor
 * inflates and binds the views, and setBuilder then pushes the stored values into the dialog's own
 * setters and one list setup method. The picks live in choiceItem and choiceItems: tap handlers
 * update them, the adapter reads them to draw markers, and the positive button reports them before
 * dismissing.
 */
package cn.symedor.brivirel.newsolution.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.symedor.brivirel.R;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListDialog extends Dialog {
    /**
     * Set by setBuilder. Its choiceMode is read when rows are drawn and when the positive button
     * is tapped, so both paths need setBuilder to have run.
     */
    private Builder builder;
    public static final int CHOICE_MODE_NORMAL=0x00;
    public static final int CHOICE_MODE_SINGLE=0X01;
    public static final int CHOICE_MODE_MULTI=0x02;
    private int choiceItem;
    /**
     * Holds the selected item objects, matched with equals. In single mode it holds one element;
     * in multi mode it holds the picks in the order they were added.
     */
    private List<Object> choiceItems=new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnItemSelectListener itemSelectListener;


    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.recycle_list) RecyclerView recycler_list;
    @BindView(R.id.btn_neg) Button btn_neg;
    @BindView(R.id.btn_pos) Button btn_pos;
    @BindView(R.id.img_line) ImageView line;

    /**
     * Views are bound here rather than in onCreate, so the setters work right after construction,
     * before show.
     */
    public ListDialog(@NonNull Context context) {
        super(context, R.style.AlertDialogStyle);
        setContentView(R.layout.view_listdialog);
        ButterKnife.bind(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width is fixed at 80% of the screen, so a 1080 pixel wide screen gives 864.
        int screenWidth = ScreenUtils.getScreenWidth();
        getWindow().setLayout((int) (screenWidth*0.8),ViewGroup.LayoutParams.WRAP_CONTENT);
        // Cap the dialog height at 80% of the screen
        getWindow().getDecorView().addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int screenHeight = ScreenUtils.getScreenHeight();
            // This runs after each layout of the root view. On a 1920 pixel high screen, content
            // taller than 1536 pixels gets a fixed 1536 pixel height.
            if (v.getHeight()>screenHeight*0.8){
                getWindow().setLayout((int) (screenWidth*0.8),(int) (screenHeight*0.8));
            }
        });

    }

    public void setTitle(String title){
        tv_title.setText(title);
    }
    /**
     * An empty or null title leaves the button as the layout had it and sets no click handler. The
     * divider line appears once both buttons are visible, whichever one is set second.
     */
    public void setPosBtn(String title){
        if (TextUtils.isEmpty(title))return;
        btn_pos.setText(title);
        btn_pos.setVisibility(View.VISIBLE);
        if (btn_neg.getVisibility()==View.VISIBLE)
            line.setVisibility(View.VISIBLE);
        btn_pos.setOnClickListener(v -> {
            // Single mode reports the picked index; any other mode reports the objects in
            // choiceItems.
            if (builder.choiceMode==CHOICE_MODE_SINGLE){
              if (itemClickListener!=null)itemClickListener.onItemClick(choiceItem);
            }else {
                if (itemSelectListener!=null)itemSelectListener.onItemSelect(choiceItems.toArray());
            }
            dismiss();
        });
    }
    public void setNegBtn(String title){
        if (TextUtils.isEmpty(title))return;
        btn_neg.setText(title);
        btn_neg.setVisibility(View.VISIBLE);
        if (btn_pos.getVisibility()==View.VISIBLE)
            line.setVisibility(View.VISIBLE);
        btn_neg.setOnClickListener(v -> {
            dismiss();
        });
    }
    /**
     * checkItem must be a valid index into items, because items[checkItem] is read at once and
     * becomes the initial pick.
     */
    public void setSingleChoiceItem(Object[] items, int checkItem, OnItemClickListener itemClickListener){
        choiceItems.clear();
        choiceItems.add(items[checkItem]);
        choiceItem=checkItem;
        this.itemClickListener=itemClickListener;
        recycler_list.setLayoutManager(new LinearLayoutManager(getContext()));
        final BaseQuickAdapter adapter=createAdapter(items);
        recycler_list.setAdapter(adapter);
        // Taps arrive through the child click registered on item_tv in createAdapter, so only a
        // row's text view reacts.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // With a confirm button, a tap only changes the selection
            if (btn_pos.getVisibility()==View.VISIBLE){
                choiceItem=position;
                choiceItems.clear();
                choiceItems.add(items[position]);
                adapter1.notifyDataSetChanged();
                return;
            }
            // Without a visible confirm button, a tap both reports its position and closes the
            // dialog.
            if (itemClickListener!=null)itemClickListener.onItemClick(position);
            dismiss();
        });


    }
    public void setMultiChoiceItem(Object[] items,Object[] selects, OnItemSelectListener itemSelectListener){
        // A null selects keeps whatever choiceItems already holds, which is empty on a fresh
        // dialog.
        if (selects!=null){
            choiceItems.clear();
            choiceItems.addAll(Arrays.asList(selects));
        }
        this.itemSelectListener=itemSelectListener;
        recycler_list.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter adapter=createAdapter(items);
        recycler_list.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Membership is toggled by equals, so equal items share one state: with items
            // {"a","b","a"}, tapping either "a" row checks both.
            if (choiceItems.contains(items[position]))choiceItems.remove(items[position]);
            else choiceItems.add(items[position]);
            adapter1.notifyDataSetChanged();
        });

    }
    private BaseQuickAdapter createAdapter(Object[] items){
       BaseQuickAdapter adapter = new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.item_list_dialog,Arrays.asList(items)) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                helper.setText(R.id.item_tv,item.toString()).addOnClickListener(R.id.item_tv);
                ImageView item_iv= (ImageView) helper.getView(R.id.item_iv);
                // Each row's marker is recomputed from choiceItems on every bind, which is why the
                // tap handlers only change choiceItems and then call notifyDataSetChanged.
                if (builder.choiceMode==CHOICE_MODE_SINGLE){
                    item_iv.setVisibility(View.VISIBLE);
                    item_iv.setImageResource(choiceItems.contains(item)?R.drawable.gender_prassed:R.drawable.gender_normal);
                }else  if (builder.choiceMode==CHOICE_MODE_MULTI){
                    item_iv.setVisibility(View.VISIBLE);
                    item_iv.setImageResource(choiceItems.contains(item)? R.drawable.ic_checkbox_checked:R.drawable.ic_checkbox_normal);
                }else item_iv.setVisibility(View.GONE);
            }
        };
       return adapter;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Each setter runs only for non-empty values, so an unset title keeps the layout's text.
     */
    private void setBuilder(Builder builder) {
        this.builder=builder;
        if (!TextUtils.isEmpty(builder.title))setTitle(builder.title);
        if (!TextUtils.isEmpty(builder.posTitle))setPosBtn(builder.posTitle);
        if (!TextUtils.isEmpty(builder.negTitle))setNegBtn(builder.negTitle);
        // Any mode other than multi goes through single choice setup, using checkItem, which
        // defaults to 0.
        if (builder.items!=null&&builder.items.length>0){
            if (builder.choiceMode==CHOICE_MODE_MULTI)setMultiChoiceItem(builder.items,builder.selects,builder.onItemSelectListener);
            else setSingleChoiceItem(builder.items,builder.checkItem,builder.onItemClickListener);
        }
    }

    public static class Builder{
        private Context context;
        private String title;
        private Object[] items;
        private int checkItem;
        private Object[] selects;
        /**
         * This is set by whichever list setter ran last, and create may reset it to normal.
         */
        private int choiceMode=CHOICE_MODE_NORMAL;
        private String posTitle,negTitle;
        private OnItemClickListener onItemClickListener;
        private OnItemSelectListener onItemSelectListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPosBtn(String posTitle) {
            this.posTitle = posTitle;
            return this;
        }

        public Builder setNegBtn(String negTitle) {
            this.negTitle = negTitle;
            return this;
        }

        public Builder setSingleChoiceItem( Object[] items,int checkItem, OnItemClickListener onItemClickListener) {
            this.items = items;
            this.checkItem=checkItem;
            this.onItemClickListener = onItemClickListener;
            choiceMode=CHOICE_MODE_SINGLE;
            return this;
        }
        public Builder setMultiChoiceItem(Object[] items,Object[] selects, OnItemSelectListener onItemSelectListener) {
            this.items = items;
            this.selects=selects;
            this.onItemSelectListener = onItemSelectListener;
            choiceMode=CHOICE_MODE_MULTI;
            return this;
        }
        /**
         * Each call builds a new dialog from the current settings. Without a positive title,
         * choiceMode becomes normal here, so rows are drawn without markers.
         */
        public ListDialog create(){
            ListDialog dialog=new ListDialog(context);
            // Without a confirm button no selection markers are shown
            if (TextUtils.isEmpty(posTitle))choiceMode=CHOICE_MODE_NORMAL;
            dialog.setBuilder(this);
            return dialog;
        }
        public ListDialog show(){
            ListDialog dialog=create();
            dialog.show();
            return dialog;
        }
    }

    /**
     * Receives the index of the chosen row in the items array.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
    /**
     * Receives the selected item objects in the order they were selected.
     */
    public interface OnItemSelectListener{
        void onItemSelect(Object[] objects);
    }
}
