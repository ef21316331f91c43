package com.fenledex.jj.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.fenledex.jj.act.BookDetailNewNewActivity;
import com.fenledex.jj.act.LoginActivity;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.taltetia.common.search.ui.Search2Activity;

/**
 * Click on a book item. It opens search, login, or the book detail page.
 */
class Home2Fragment$50 implements OnItemClickListener<OnlyBook> {
	final Home2Fragment fragment;

	Home2Fragment$50(final Home2Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(OnlyBook onlyBook, int pos) {
		// The debounce key is 12000 + pos, so position 3 uses 12003. When the checker returns
		// true, the click ends here.
		if(FastClickCheckerProxy.check(12000 + pos)) {
			return;
		}

		Intent intent;
		// An item with an empty bookname opens search if the user is logged in, otherwise login. A
		// named book opens its detail page by only_id.
		if(TextUtils.isEmpty(onlyBook.bookname)) {
			if(MyApp.hasLogin) {
				intent = new Intent(this.fragment.getActivity(), Search2Activity.class);
				intent.putExtra("PAGE_FROM", 10087);
			}
			else {
				intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
			}

			this.fragment.startActivity(intent);
		}
		else {
			intent = new Intent(this.fragment.getActivity(), BookDetailNewNewActivity.class);
			intent.putExtra("only_id", onlyBook.getOnlyid());
			this.fragment.startActivity(intent);
		}
	}
}
