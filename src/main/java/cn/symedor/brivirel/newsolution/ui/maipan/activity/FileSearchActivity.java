/*
 * Search screen whose click handling covers only navigation. onCreate inflates the layout itself,
 * registers this activity as click listener on the back-to-main text, the search button and the
 * back button, and keeps a reference to the text field. onClick sends the user back to
 * MainActivity through the ActivityStack or finishes the screen.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;

import com.brivirel.gintonic.utils.ActivityStack;

public class FileSearchActivity extends BaseExtActivity implements View.OnClickListener {

    private EditText etText;

    /**
     * Left empty because onCreate sets the content view directly.
     */
    @Override
    public void setRootView(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_search);
        findViewById(R.id.tv_backtomain).setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);
        findViewById(R.id.ibtn_back).setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);
        etText = (EditText) findViewById(R.id.et_text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_backtomain:
                // If MainActivity is not in the ActivityStack, the click has no effect.
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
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
    protected View getHeaderView() {
        return null;
    }
}
