/*
 * Shows contacts in a RecyclerView with sticky headers, dividers and a side letter bar, and opens
 * the search, invitation and contact detail screens. Data flows through the presenter given to
 * setPresenter. initComponent builds the list and calls loadContacts, while onResume, refresh and,
 * on a matching current-fragment name, onViewCreated ask for a server load. setContactList and the
 * contact-delete broadcast only tell the adapter to redraw, and each full data change makes the
 * header decoration recompute. mPresenter must be set before initComponent or onResume runs, since
 * both dereference it.
 */
package cn.symedor.brivirel.newsolution.ui.contact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtFragment;
import cn.symedor.brivirel.newsolution.base.utils.BroadcastUtil;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.db.entity.ContactData;
import cn.symedor.brivirel.newsolution.ui.contactdetail.ContactDetailActivity;
import cn.symedor.brivirel.newsolution.ui.message.InviteFriendsAty;
import cn.symedor.brivirel.newsolution.ui.search.SearchActivity;

import com.alrilin.shinelibrary.third.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.alrilin.shinelibrary.utils.IntentUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.widget.SideBarAnimation;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class ContactsFragmentSS
        extends BaseExtFragment
        implements ContactsContract.View {

    @BindView(R.id.rlyt_invitation)
    RelativeLayout mRlytInvitation;
    @BindView(R.id.rlv_contacts)
    RecyclerView mLvContacts;
    @BindView(R.id.sb_contacts)
    SideBarAnimation mSidebar;

    @Inject
    ContactsPresenter mMinePresenter;
    private LinearLayoutManager mLayoutManager;
    private ContactsContract.Presenter mPresenter;
    private AnimalsHeadersAdapter mAdapter;
    private BroadcastReceiver mReceiver;
    private StickyRecyclerHeadersDecoration headersDecor;

    //进入搜索界面
    @OnClick(R.id.search_layout)
    void searchClick() {
        IntentUtils.showActivity(getActivity(), SearchActivity.class, "search_type", SearchActivity.SEARCH_USER);
    }

    //进入邀请好友界面
    @OnClick(R.id.rlyt_invitation)
    void invitationOnClick() {
        IntentUtils.showActivity(getActivity(), InviteFriendsAty.class);
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contacts, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered in onCreate and unregistered in onDestroy, so it spans the
        // whole fragment lifetime, not just the view's.
        registerReceiver();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The load at view creation happens only when the stored current-fragment name equals
        // ContactsFragment's simple name; onResume asks for another load regardless.
        if (ContactsFragment.class.getSimpleName().equals(SettingPrefUtil.getCurrentFragment())) {
            mPresenter.loadContactersFromServer();
        }
    }

    /**
     * 注册联系人删除通知接收器
     */
    private void registerReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A delete broadcast only redraws the list; it asks the presenter for nothing.
                if (intent.getAction().equals("com.union.contactdelete")) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.union.contactdelete");
        BroadcastUtil.registerReceiver(mReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume requests a server load, including a return from the search, invitation or
        // detail screens.
        mPresenter.loadContactersFromServer();
    }

    public void refresh() {
        mPresenter.loadContactersFromServer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            BroadcastUtil.unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // The adapter must exist before initLayout, which hands it to the header decoration and to
        // the RecyclerView.
        mAdapter = new AnimalsHeadersAdapter();
        mLvContacts.setHasFixedSize(true);
        // Portrait gives a vertical list and any other orientation a horizontal one, via
        // getLayoutManagerOrientation.
        int orientation = getResources().getConfiguration().orientation;
        mLayoutManager = new LinearLayoutManager(getContext(), getLayoutManagerOrientation(orientation), false);
        mLvContacts.setLayoutManager(mLayoutManager);

        initLayout();

        mSidebar.setOnTouchingLetterChangedListener(new SideBarAnimation.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(final String s, int position) {
                HashMap<String, Integer> letters = mPresenter.getLetters();
                // Letters missing from the presenter's map are ignored. A map entry such as "B"
                // mapped to 12 scrolls row 12 to offset 0, the top of the list.
                if (letters.containsKey(s)) {
                    mLayoutManager.scrollToPositionWithOffset(letters.get(s), 0);
                }
            }
        });

        // The first load runs only after the adapter, decorations and side bar are wired, so
        // results have an adapter to notify.
        mPresenter.loadContacts();
    }

    private void initLayout() {

        // The sticky header decoration takes its header data from the same adapter that backs the
        // list.
        headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        mLvContacts.addItemDecoration(headersDecor);

        // Add decoration for dividers between list items
        mLvContacts.addItemDecoration(new DividerDecoration(getContext()));

        // Add touch listeners
        mLvContacts.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen for the tapped row, passing its contact id under
                // "contactd", its client id, and is_friend set to true every time.
                ContactData contactData = mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("contactd", contactData.getContactId());
                bundle.putInt("clientId", contactData.getClientId());
                bundle.putBoolean("is_friend", true);
                IntentUtils.showActivity(getActivity(), ContactDetailActivity.class, bundle);
            }
        }));

        // Add adapter data observer to invalidate decorations on data changes
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A full data change must reset the decoration's headers, or headers for the old
                // data would keep being drawn.
                headersDecor.invalidateHeaders();
            }
        });

        mLvContacts.setAdapter(mAdapter);
    }

    @Override
    public void setContactList(List<ContactData> list) {
        // The list argument is not kept; the adapter is only told to redraw. A call before
        // initComponent does nothing because mAdapter is still null.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPresenter(@NonNull ContactsContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showProgress(String message, boolean show) {
        super.baseShowProgress(message, show);
    }

    @Override
    public void hideProgress() {
        super.baseHideProgress();
    }

    @Override
    public void showMessage(String message) {
        super.baseShowMessage(message);
    }

    @Override
    public boolean getProgressStop() {
        // Reports whether the user cancelled the progress dialog.
        return isDialogCancelled();
    }

    private int getLayoutManagerOrientation(int orientation) {
        // Only ORIENTATION_PORTRAIT maps to VERTICAL; landscape and undefined orientations both
        // map to HORIZONTAL.
        return orientation == Configuration.ORIENTATION_PORTRAIT ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL;
    }
}
