package cn.symedor.brivirel.common.ui.widget;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * 这个类实现了自动轮播的功能
 */
public class ViewPagerScheduler {

	/**
	 * msg.what
	 */
	static final int MESSAGE = 520131474;
    /**
     * 这个ViewPager需要有viewPagerScheduler
     */
	private AutoScrollViewPager viewPager;

	public ViewPagerScheduler(AutoScrollViewPager viewPager) {
		this.viewPager = viewPager;
		viewPager.setViewPagerScheduler(this);
	}

	public void restart(){
		sendScrollMessage();
	}

	/**
	 * 跳转至下一页
	 */
	@SuppressLint("HandlerLeak")
	private Handler scheduleTurnHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Assumes the pager already has an adapter; the loop stops when it has no pages or its
			// screen has closed (the pager is no longer attached to a window).
			int count = viewPager.getAdapter().getCount();// 获取滑动条目的个数
			if (count == 0 || !viewPager.isAttachedToWindow()) {// 如果没有条目不执行
				return;
			}
			int cuPosition = viewPager.getCurrentItem();// 获取当前条目的位置
			// Wraps back to the first page after the last; with 3 pages, from index 2 the next is
			// 0.
			int nextPage = (cuPosition + 1) % count;// 获取将要显示条目的位置
			viewPager.setCurrentItem(nextPage,true);// 显示将要显示的条目
			sendScrollMessage();// 循环发送延时消息, 达到自动滚动的效果
		}
	};

	/**
	 * 执行轮播
	 */
	public void sendScrollMessage() {
		// Removing pending messages first keeps repeated calls from running more than one timer;
		// the next turn comes 4 seconds later.
		scheduleTurnHandler.removeMessages(MESSAGE);
		scheduleTurnHandler.sendEmptyMessageDelayed(MESSAGE, 4000);
	}

}
