/*
 * Wires each annotated view field of an item-row holder to the view with the matching id in the
 * inflated row, and clears every one of those fields again on unbind. bind creates an
 * InnerUnbinder, whose constructor does all the lookups at once and keeps the holder so unbind can
 * find it later. Each required lookup fails at bind time if the row layout lacks the id or holds a
 * view of another class, so the layout and the holder's field types must agree. unbind can run
 * only once, because it drops its reference to the holder.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.ExpandableTextView;

import com.alrilin.shinelibrary.widget.RoundedImageView;

public class MustArriveListAdapter$MustArriveListHolder$$ViewBinder<T extends MustArriveListAdapter.MustArriveListHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned Unbinder is the only handle that can later clear these fields, so whoever
        // calls bind must keep it to undo the binding.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound holder between bind and unbind; a null target marks it as already unbound.
     */
    protected static class InnerUnbinder<T extends MustArriveListAdapter.MustArriveListHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            // The target is stored before any lookup, so even a partly filled holder is reachable
            // by unbind.
            this.target = target;


            // The quoted field name only describes the failure that findRequiredViewAsType raises
            // when the id is absent or its view has the wrong class.
            target.backgroudcard = finder.findRequiredViewAsType(source, R.id.backgroudcard, "field 'backgroudcard'", LinearLayout.class);
            target.tvMeeting = finder.findRequiredViewAsType(source, R.id.tv_meeting, "field 'tvMeeting'", TextView.class);
            target.tvMeetingStatus = finder.findRequiredViewAsType(source, R.id.tv_meeting_status, "field 'tvMeetingStatus'", TextView.class);
            target.tvMeetingSign = finder.findRequiredViewAsType(source, R.id.tv_meeting_sign, "field 'tvMeetingSign'", TextView.class);
            target.rlMeeting = finder.findRequiredViewAsType(source, R.id.rl_meeting, "field 'rlMeeting'", RelativeLayout.class);
            // The view with this id must be a RoundedImageView, or this bind fails on its type
            // check.
            target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundedImageView.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.tvTimestamp = finder.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'tvTimestamp'", TextView.class);
            target.btAttention = finder.findRequiredViewAsType(source, R.id.bt_attention, "field 'btAttention'", Button.class);
            target.rlUp = finder.findRequiredViewAsType(source, R.id.rl_up, "field 'rlUp'", RelativeLayout.class);
            // vView is declared as a plain View, so the untyped lookup is used and no class check
            // is made.
            target.vView = finder.findRequiredView(source, R.id.v_view, "field 'vView'");
            target.tvMeetingContent = finder.findRequiredViewAsType(source, R.id.tv_meeting_content, "field 'tvMeetingContent'", TextView.class);
            target.tvMeetingAdress = finder.findRequiredViewAsType(source, R.id.tv_meeting_adress, "field 'tvMeetingAdress'", TextView.class);
            target.tvMeetingTime = finder.findRequiredViewAsType(source, R.id.tv_meeting_time, "field 'tvMeetingTime'", TextView.class);
            target.llytMeeting = finder.findRequiredViewAsType(source, R.id.llyt_meeting, "field 'llytMeeting'", LinearLayout.class);
            // The row layout must use the project's ExpandableTextView for this id, because
            // setListItem calls updateForRecyclerView on it.
            target.tvMustarriveContent = finder.findRequiredViewAsType(source, R.id.tv_mustarrive_content, "field 'tvMustarriveContent'", ExpandableTextView.class);
            target.ivWorkcardIocn = finder.findRequiredViewAsType(source, R.id.iv_workcard_iocn, "field 'ivWorkcardIocn'", ImageView.class);
            target.tvWorkcardTitle = finder.findRequiredViewAsType(source, R.id.tv_workcard_title, "field 'tvWorkcardTitle'", TextView.class);
            target.tvWorkcardContent = finder.findRequiredViewAsType(source, R.id.tv_workcard_content, "field 'tvWorkcardContent'", TextView.class);
            target.rltyWorkCard = finder.findRequiredViewAsType(source, R.id.rlty_work_card, "field 'rltyWorkCard'", RelativeLayout.class);
            target.ivRecordIocn = finder.findRequiredViewAsType(source, R.id.iv_record_iocn, "field 'ivRecordIocn'", ImageView.class);
            target.tvRecordTitle = finder.findRequiredViewAsType(source, R.id.tv_record_title, "field 'tvRecordTitle'", TextView.class);
            target.rltyRecord = finder.findRequiredViewAsType(source, R.id.rlty_record, "field 'rltyRecord'", RelativeLayout.class);
            target.flytCard = finder.findRequiredViewAsType(source, R.id.flyt_card, "field 'flytCard'", FrameLayout.class);
            target.llytMustArrive = finder.findRequiredViewAsType(source, R.id.llyt_must_arrive, "field 'llytMustArrive'", LinearLayout.class);
            target.flytContent = finder.findRequiredViewAsType(source, R.id.flyt_content, "field 'flytContent'", FrameLayout.class);
            target.tvImage = finder.findRequiredViewAsType(source, R.id.tv_image, "field 'tvImage'", TextView.class);
            target.tvReplyNum = finder.findRequiredViewAsType(source, R.id.tv_reply_num, "field 'tvReplyNum'", TextView.class);
            target.ivDelay = finder.findRequiredViewAsType(source, R.id.iv_delay, "field 'ivDelay'", ImageView.class);
            target.tvDelay = finder.findRequiredViewAsType(source, R.id.tv_delay, "field 'tvDelay'", TextView.class);
            target.rlytDelayCard = finder.findRequiredViewAsType(source, R.id.rlyt_delay_card, "field 'rlytDelayCard'", RelativeLayout.class);
            target.flytReplyCard = finder.findRequiredViewAsType(source, R.id.flyt_reply_card, "field 'flytReplyCard'", FrameLayout.class);
            target.llMeetingbtn = finder.findRequiredViewAsType(source, R.id.ll_meetingbtn, "field 'llMeetingbtn'", LinearLayout.class);
            // ivConfirm and tvConfirm sit inside rltyCompleteBtn in the adapter's logic; all three
            // are still looked up one by one.
            target.ivConfirm = finder.findRequiredViewAsType(source, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
            target.rltyCompleteBtn = finder.findRequiredViewAsType(source, R.id.rlty_complete_btn, "field 'rltyCompleteBtn'", RelativeLayout.class);
            target.tvConfirm = finder.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
            target.btJoin = finder.findRequiredViewAsType(source, R.id.bt_join, "field 'btJoin'", Button.class);
            target.btNoJoin = finder.findRequiredViewAsType(source, R.id.bt_no_join, "field 'btNoJoin'", Button.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds the target already cleared and throws instead of nulling
            // fields a second time.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            // Setting each field to null means the holder stops referring to the row's views once
            // it is unbound.
            target.backgroudcard = null;
            target.tvMeeting = null;
            target.tvMeetingStatus = null;
            target.tvMeetingSign = null;
            target.rlMeeting = null;
            target.ivIcon = null;
            target.tvName = null;
            target.tvTimestamp = null;
            target.btAttention = null;
            target.rlUp = null;
            target.vView = null;
            target.tvMeetingContent = null;
            target.tvMeetingAdress = null;
            target.tvMeetingTime = null;
            target.llytMeeting = null;
            target.tvMustarriveContent = null;
            target.ivWorkcardIocn = null;
            target.tvWorkcardTitle = null;
            target.tvWorkcardContent = null;
            target.rltyWorkCard = null;
            target.ivRecordIocn = null;
            target.tvRecordTitle = null;
            target.rltyRecord = null;
            target.flytCard = null;
            target.llytMustArrive = null;
            target.flytContent = null;
            target.tvImage = null;
            target.tvReplyNum = null;
            target.ivDelay = null;
            target.tvDelay = null;
            target.rlytDelayCard = null;
            target.flytReplyCard = null;
            target.llMeetingbtn = null;
            target.ivConfirm = null;
            target.rltyCompleteBtn = null;
            target.tvConfirm = null;
            target.btJoin = null;
            target.btNoJoin = null;

            // Dropping the holder last is what makes any later unbind call hit the check above.
            this.target = null;
        }
    }
}
