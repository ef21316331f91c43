/*
 * Turns read-along scores into coins and keeps a running total per book id in the file_gendu_coin
 * preferences, all through one lazily created shared instance.
 */
package com.fenledex.jj.ebook;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.SpUtil;

/**
 * 用于跟读中的金币
 */
public class GenduCoinManager
{
	private GenduCoinManager()
	{
	}
	
	public static GenduCoinManager getInstance()
	{
		return GenduCoinManagerHolder.INSTANCE;
	}
	
	private static class GenduCoinManagerHolder
	{
		private static GenduCoinManager INSTANCE = new GenduCoinManager();
	}
	
	public void addScore(int bookId, int score)
	{
		addCoin(bookId, calcCoinSize(score));
	}
	
	public void addScore(int bookId, float score)
	{
		if(score > 0)
		{
			// Scales by 20 and rounds half up, so 4.3 becomes 86.5, which casts to 86 and is worth
			// 2 coins; zero or negative scores are ignored.
			addScore(bookId, (int) (score * 20 + 0.5f));
		}
	}
	
	public void addCoin(int bookId, int coinAdd)
	{
		if(coinAdd <= 0)
		{
			return;
		}
		String key = Integer.toString(bookId);
		int coin = (int) SpUtil.get(MyApp.getAppContext(), key, 0, "file_gendu_coin");
		SpUtil.put(MyApp.getAppContext(), key, coin + coinAdd, "file_gendu_coin");
	}
	
	public int getCoin(int bookId)
	{
		String key = Integer.toString(bookId);
		int coin = (int) SpUtil.get(MyApp.getAppContext(), key, 0, "file_gendu_coin");
		return coin;
	}
	
	/**
	 * Maps 90 and above to 3 coins, 80–89 to 2, 70–79 to 1 and anything lower to 0; a result of 0
	 * is never stored because addCoin ignores it.
	 */
	public int calcCoinSize(int score)
	{
		int coinAdd;
		if(score >= 90)
		{
			coinAdd = 3;
		} else if(score >= 80)
		{
			coinAdd = 2;
		} else if(score >= 70)
		{
			coinAdd = 1;
		} else
		{
			coinAdd = 0;
		}
		return coinAdd;
	}
}
