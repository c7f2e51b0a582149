/*
 * Switches the pages shown in one container view of a FragmentActivity. Each page is a fragment
 * tagged with its index as text. getPage finds that fragment in the support FragmentManager by its
 * tag and hands it the passed data, or creates it. switchPage hides the current page and adds or
 * shows the target in one transaction, choosing the slide direction by comparing indexes, then
 * records the target as the current page and index. That current page and index live only in this
 * object, so pages shown by other code are unknown to it.
 */
package com.telsazo.beautifulfan.api;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.telsazo.beautifulfan.fragment.BaseFragment;
import com.telsazo.beautifulfan.util.LogUtils;
import com.telsazo.shiting.R;

public class FragmentSwitcher {
	public Context				context;
	public FragmentActivity		activity;
	/**
	 * 装载Fragment的ViewGroup
	 */
	public ViewGroup			container;
	/**
	 * 装载Fragment的ID
	 */
	public int					containerId;
	public int					containerViewId;
	/**
	 * 用于添加和查找指定ID 的Fragment
	 */
	public FragmentManager		fragmentManager;
	/**
	 * 当前界面的状态值
	 */
	private int					currentIndex;
	/**
	 * 当前显示的fragment
	 */
	private PageFragment	currentPage;
	
	/**
	 * @param context
	 *            Fragment所属的Activity
	 * @param group
	 *            装载Fragment的ViewGroup
	 * @param container
	 *            装载Fragment的frame布局ID
	 */
	public FragmentSwitcher(final Context context, ViewGroup group, int container) {
		this.context = context;
		// The context must be a FragmentActivity, or this cast throws ClassCastException.
		this.activity = (FragmentActivity) context;
		this.container = group;
		this.containerId = container;
		// Fragments are added into the container by this view id.
		this.containerViewId = group.getId();
		this.fragmentManager = activity.getSupportFragmentManager();
	}
	
	/**
	 * 查找或生成指定状态position 的Fragment
	 * 
	 * @param position
	 *            fragement 状态值
	 * @param object
	 *            传递参数
	 */
	private Fragment findOrCreateFragment(int position, Object object) {
		FragmentActivity act = activity;
		Fragment f = act.getSupportFragmentManager().findFragmentByTag(
				tagFor(position));
		LogUtils.logDebug("getFragmentByTag--f=" + f);
		if (f == null) {
			f = BaseFragment.createFragment(position, object);
		} else {
			// Any fragment registered under a numeric tag must implement PageFragment, or this
			// cast fails.
			PageFragment nx = (PageFragment) f;
			nx.setData(object);
		}
		return f;
	}
	
	public PageFragment getCurrentPage() {
		return this.currentPage;
	}
	
	public String tagFor(int index) {
		// Index 3 gives tag "3".
		return "" + index;
	}
	
	/**
	 * @param tag
	 *            fragement 状态值
	 * @param object
	 *            传递参数
	 */
	public void hidePage(int tag, Object object) {

		/*
		 * 得到要隐藏的Fragment
		 */

		Fragment hide = getPage(tag, object).getFragment();

		/*
		 * 开始隐藏的事物,并且要把修改执行
		 */

		fragmentManager.beginTransaction().hide(hide).commit();

	}
	
	/*
	 * 切换具体实现方法
	 */
	public void switchPage(int tag, Object o, boolean smooth) {

		/*
		 * 获取当前显示的界面
		 */
		PageFragment current = getCurrentPage();

		LogUtils.logError("current :"
				+ (current == null ? "null" : current.getPageType())
				+ " to :" + tag);

		/*
		 * 得到要显示的界面
		 */

		PageFragment nf = getPage(tag, o);

		if (current != null) {

			/*
			 * 获取当前显示的Fragment
			 */
			Fragment from = current.getFragment();
			/*
			 * 要切换的Fragment
			 */
			Fragment to = nf.getFragment();

			LogUtils.logInfo("from :" + from + " to :" + to);
			// Switching to the page already shown starts no transaction, but the current page and
			// index below are still updated.
			if (from != to) {
				/*
				 * 开启事务操作
				 */
				FragmentTransaction trans = fragmentManager
						.beginTransaction();

				if (smooth) {
					// currentIndex starts at 0; going from index 1 to 2 slides the new page in
					// from the right, while going from 2 to 1 slides it in from the left.
					if (getCurrentIndex() < tag)
						trans.setCustomAnimations(R.anim.push_right_in,
								R.anim.push_left_out);
					else
						trans.setCustomAnimations(R.anim.push_left_in,
								R.anim.push_right_out);
				}

				/*
				 * 判断要切换的Fragment是否已被添加
				 */
				if (!to.isAdded()) {
					/*
					 * 隐藏掉已经显示的Fragment并添加要切换的Fragment
					 */
					trans.hide(from).add(this.containerViewId, to, tagFor(tag))
							.commit();
				} else {
					/*
					 * 隐藏掉指定Fragment并显示要切换的Fragment
					 */
					trans.hide(from).show(to).commit();
				}
			}
		}else{
			LogUtils.logError("show,current nav is null--nf.getFragment()="+nf.getFragment());
			// With no page recorded yet, nothing is hidden and no animation is set; an already
			// added fragment is left as it is.
			if(!nf.getFragment().isAdded()){
				fragmentManager.beginTransaction().add(this.containerViewId, nf.getFragment(), tagFor(tag)).commit();
			}
		}
		/*
		 * 更新当前显示的Nav和状态
		 */
		setCurrentPage(nf);
		setCurrentIndex(tag);
		
	}
	
	public void setCurrentPage(PageFragment currentPage) {
		this.currentPage = currentPage;
	}
	
	public int getCurrentIndex() {
		return currentIndex;
	}
	
	public PageFragment getPage(int position, Object object) {
		return (PageFragment) findOrCreateFragment(position, object);
	}
	
	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}
}
