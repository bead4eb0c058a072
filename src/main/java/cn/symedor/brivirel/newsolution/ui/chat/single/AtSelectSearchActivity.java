/*
 * Searches a list of users passed in by the caller for names that contain the typed text, and
 * returns the choice as an activity result. onCreate reads the list, a multi-select flag and the
 * count already chosen, then indexes the users by name. The search button or Enter fills
 * seachList, which SearchAdapter renders. In single mode a tap returns that one user at once. In
 * multi mode a tap toggles isChoosed and records the user in userEntityMap, and the confirm button
 * returns every recorded user keyed by userid.
 */
package cn.symedor.brivirel.newsolution.ui.chat.single;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.chat.AtSelectorActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AtSelectSearchActivity extends BaseExtActivity implements View.OnClickListener ,AdapterView.OnItemClickListener {

  /**
   * Extra key for the one-item list returned when a user is tapped in single-select mode.
   */
  public final static String RESULT_ATLIST = "RESULT_ATLIST";
  /**
   * Extra key for the selection type sent with a single-select result.
   */
  public final static String RESULT_ATTYPE = "RESULT_ATTYPE";
  private ClearEditText clearEditText;
  private TextView tvChoosedNum;
  private TextView tvSure;
  private RelativeLayout rlReceiverNum;
  private ListView listView;
  private SearchAdapter searchAdapter;
  /**
   * Users matching the latest search, in the order SearchAdapter shows them; it is cleared and
   * refilled on every search.
   */
  private ArrayList<AtSelectorActivity.AtUserEntity> seachList =new ArrayList<>();
  private ArrayList<AtSelectorActivity.AtUserEntity> receiverList =new ArrayList<>();
  /**
   * Keyed by the user's position in mDataSet, so the key stays the same across searches.
   */
  private HashMap<Integer,AtSelectorActivity.AtUserEntity> userEntityMap =new HashMap<>();
  /**
   * Filled from userEntityMap on confirm, keyed by userid, and sent back whole in the result
   * intent.
   */
  private HashMap<String,AtSelectorActivity.AtUserEntity> backEntityMap =new HashMap<>();
   /**
    * Maps each userName to its user; users sharing a name keep only the last one found in
    * mDataSet.
    */
   private HashMap<String,AtSelectorActivity.AtUserEntity> nameEntityMap =new HashMap<>();
  private ArrayList<AtSelectorActivity.AtUserEntity> mDataSet;
  /**
   * When true, taps toggle selection and the count bar is shown; when false, the first tap returns
   * a result.
   */
  private boolean isMore;
  /**
   * Count already chosen by the caller, added to this screen's picks in the confirm result.
   */
  private int selectNum;
  /**
   * Every userName joined with no separator, used as a quick pre-check before nameEntityMap is
   * scanned.
   */
  private String allNameStr="";
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_at_select_search);
    StringBuffer stringBuffer =new StringBuffer();
     // The caller must supply mDataSet; without it the loop below has nothing to iterate and
     // fails.
     mDataSet =(ArrayList<AtSelectorActivity.AtUserEntity>)getIntent().getSerializableExtra("mDataSet");
     isMore =getIntent().getBooleanExtra("isMore",false);
    selectNum =getIntent().getIntExtra("selectNum",0);
    for(int i=0;i<mDataSet.size();i++){
      final AtSelectorActivity.AtUserEntity atUserEntity =mDataSet.get(i);
      nameEntityMap.put(atUserEntity.userName,atUserEntity);
      stringBuffer.append(atUserEntity.userName);
    }
    allNameStr =stringBuffer.toString();
    clearEditText =(ClearEditText)findViewById(R.id.et_text);
    findViewById(R.id.tv_backtomain).setOnClickListener(this);
    findViewById(R.id.btn_search).setOnClickListener(this);
    findViewById(R.id.ibtn_back).setOnClickListener(this);
    listView =(ListView)findViewById(R.id.lv_listview);
    View view =View.inflate(this, R.layout.inflate_search_empty,null);
    listView.setEmptyView(view);
    rlReceiverNum =(RelativeLayout)findViewById(R.id.rl_receiver_num);
    tvChoosedNum =(TextView)findViewById(R.id.tv_choosednum);
    tvSure =(TextView) findViewById(R.id.tv_sure);
    searchAdapter =  new SearchAdapter();
    listView.setAdapter(searchAdapter);
    listView.setOnItemClickListener(this);
    tvSure.setOnClickListener(this);
    // The selected-count bar and confirm button only apply in multi mode.
    if(isMore){
      rlReceiverNum.setVisibility(View.VISIBLE);
    }else{
      rlReceiverNum.setVisibility(View.GONE);
    }
    clearEditText.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
       // Enter runs the same search as the button: a throwaway view carrying btn_search's id is
       // passed to onClick, and the key event is consumed.
       if(keyCode == KeyEvent.KEYCODE_ENTER){
         View button =new View(AtSelectSearchActivity.this);
         button.setId(R.id.btn_search);
         onClick(button);
         return true;
       }
        return false;
      }
    });
  }

  @Override
  protected View getHeaderView() {
    return null;
  }

  @Override
  public void setRootView(Bundle bundle) {

  }
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_backtomain:
        // If MainActivity is no longer on the activity stack, nothing is done.
        MainActivity mainActivity=(MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
        if (mainActivity != null) {
            mainActivity.onKeyBack2MainActivity(null);
        }
        break;
      case R.id.tv_sure:
        //选好了
        StringBuffer stringBuffer=new StringBuffer();
        StringBuffer backName=new StringBuffer();
        // Each recorded user is copied into backEntityMap by userid. Picks made during earlier
        // searches are still in userEntityMap, so they are returned too.
        Set<Map.Entry<Integer, AtSelectorActivity.AtUserEntity>> set = userEntityMap.entrySet();
        Iterator<Map.Entry<Integer, AtSelectorActivity.AtUserEntity>> iterator = set.iterator();
        List<AtSelectorActivity.AtUserEntity> backAllList =new ArrayList<>();
        while(iterator.hasNext()){
          Map.Entry<Integer, AtSelectorActivity.AtUserEntity> next = iterator.next();
          Integer index = next.getKey();
          AtSelectorActivity.AtUserEntity user = next.getValue();
            backEntityMap.put(user.userid, user);
            backAllList.add(user);
        }


        Intent intent=new Intent();
        intent.putExtra("isMore",true);
        intent.putExtra("backEntityMap",backEntityMap);
        // Total reported to the caller; for example, selectNum 2 plus 3 picks here gives 5.
        intent.putExtra("allSelectNum",selectNum+backEntityMap.size());
        setResult(RESULT_OK, intent);
        finish();
        break;

      case R.id.btn_search:
        // The result list is cleared before matching.
        seachList.clear();
        String seachKey =clearEditText.getText().toString();
        // An empty key passes this check, and because every name contains it, all users are
        // listed.
        if(allNameStr.contains(seachKey)){
          Set<Map.Entry<String, AtSelectorActivity.AtUserEntity>> entrySet = nameEntityMap.entrySet();
          for(Map.Entry<String, AtSelectorActivity.AtUserEntity> entry : entrySet){
            String key =entry.getKey();
            if(key.contains(seachKey)){
              AtSelectorActivity.AtUserEntity  atUserEntity =entry.getValue();
              seachList.add(atUserEntity);
            }
          }

          // Users already marked isChoosed, for example by the caller, join userEntityMap so the
          // count and the confirm result include them.
          for(int i=0;i<seachList.size();i++){
            AtSelectorActivity.AtUserEntity atUserEntity = seachList.get(i);
            if(atUserEntity.isChoosed){
              // Existing picks are re-registered under their position in mDataSet.
              userEntityMap.put(mDataSet.indexOf(atUserEntity),atUserEntity);
            }
          }

          // The count covers every pick so far, not only those in this result; confirm is
          // clickable only when it is above zero.
          int nowSelectNum = userEntityMap.size();
          if(nowSelectNum>0){
            tvChoosedNum.setText("已选择："+nowSelectNum+"人");
            tvSure.setSelected(true);
            tvSure.setClickable(true);
          }else{
            tvChoosedNum.setText("已选择："+nowSelectNum+"人");
            tvSure.setSelected(false);
            tvSure.setClickable(false);
          }
          searchAdapter.notifyDataSetChanged();
        }else{
          // The list was cleared above, so it shows no rows and a toast reports that nothing
          // matched.
          searchAdapter.notifyDataSetChanged();
          ToastUtils.showShort("未搜索到结果");
        }

        break;
      case R.id.ibtn_back:
        finish();
        break;
      default:
        break;
    }
  }
  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    // i indexes seachList because the adapter renders that list directly.
    AtSelectorActivity.AtUserEntity user =seachList.get(i);
    if(isMore){
      user.isChoosed = !user.isChoosed;
      // Removing and re-adding at i keeps the user in the same row.
      seachList.remove(i);
      seachList.add(i, user);
      // This is the same mDataSet position used during search, so untoggling here removes an entry
      // that a search added.
      int key = mDataSet.indexOf(user);
      if (user.isChoosed) {
        userEntityMap.put(key,user);
      } else {
        if(userEntityMap.containsKey(key))
        userEntityMap.remove(key);
      }
      int nowSelectNum = userEntityMap.size();
      if(nowSelectNum>0){
        tvChoosedNum.setText("已选择："+nowSelectNum+"人");
        tvSure.setSelected(true);
        tvSure.setClickable(true);
      }else{
        tvChoosedNum.setText("已选择："+nowSelectNum+"人");
        tvSure.setSelected(false);
        tvSure.setClickable(false);
      }
      searchAdapter.notifyDataSetChanged();
    }else{
      // Single mode returns the tapped user as a one-item list and closes the screen.
      Intent intent=new Intent();
      ArrayList<AtSelectorActivity.AtUserEntity> backList =new ArrayList<>();
      backList.add(user);
      intent.putExtra(RESULT_ATLIST,backList);
      intent.putExtra(RESULT_ATTYPE,"1");
      intent.putExtra("isMore",false);
      setResult(RESULT_OK, intent);
      finish();
    }

  }
  /**
   * Rows come straight from seachList, and getItemId is simply the row position.
   */
  private class SearchAdapter extends BaseAdapter {
    @Override
    public int getCount() {
      return seachList.size();
    }

    @Override
    public Object getItem(int i) {
      return seachList.get(i);
    }

    @Override
    public long getItemId(int i) {
      return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder = null;
      // Child views are looked up only for a fresh row; recycled rows reuse the holder stored in
      // their tag.
      if(null == convertView){
        holder = new ViewHolder();
        convertView = View.inflate(AtSelectSearchActivity.this,R.layout.item_project_department_member,null);
        holder.rlyt_title = (RelativeLayout) convertView.findViewById(R.id.rlyt_title);
        holder.tv_letter = (TextView) convertView.findViewById(R.id.tv_letter);
        holder.iv_member_icon = (RoundedImageView) convertView.findViewById(R.id.iv_member_icon);
        holder.tv_member_name = (TextView) convertView.findViewById(R.id.tv_member_name);
        holder.tv_member_position = (TextView) convertView.findViewById(R.id.tv_member_position);
        holder.line = convertView.findViewById(R.id.line);
        holder.line_top = convertView.findViewById(R.id.line_top);
        holder.ivChoosed = (ImageView) convertView.findViewById(R.id.iv_choosed);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }

      AtSelectorActivity.AtUserEntity  atUserEntity =seachList.get(position);
      // In multi mode the check mark is visible and its selected state follows isChoosed;
      // otherwise it is hidden.
      holder.ivChoosed.setVisibility(View.VISIBLE);
      if(isMore){
        holder.ivChoosed.setVisibility(View.VISIBLE);
        if (atUserEntity.isChoosed){
          holder.ivChoosed.setSelected(true);
        }else{
          holder.ivChoosed.setSelected(false);
        }
      }else{
        holder.ivChoosed.setVisibility(View.GONE);
      }

      String userImg =seachList.get(position).userImg;
      String userName =seachList.get(position).userName;

      holder.tv_member_name.setText(userName);
      // The avatar URL goes through the size helper, with a round default avatar and a loading
      // placeholder.
      ImageLoaderHelper.loadImage(
              holder.iv_member_icon.getContext(),
              ImageSizeConvertHelper.getAvatarImageUrl(userImg),
              holder.iv_member_icon,
              ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar,
                      R.drawable.bg_image_loading));
      // The position text and the letter header are always hidden in this list.
      holder.tv_member_position.setVisibility(View.GONE);
      holder.rlyt_title.setVisibility(View.GONE);
      return convertView;
    }

  }

  /**
   * Child views of one row, kept in the row's tag so the row can be rebound without further
   * lookups.
   */
  public static class ViewHolder {
    RelativeLayout rlyt_title;
    TextView tv_letter;
    RoundedImageView iv_member_icon;
    TextView tv_member_name;
    TextView tv_member_position;
    View line;
    View line_top;
    ImageView ivChoosed;



  }

}
